/*
 * Settings screen with three cards that all navigate to the same yinsiFragment destination. Each
 * card passes a "canshu" string of "yinsi", "xieyi" or "fankui", and that value is the only
 * difference between them. A close button goes back through the activity's back handling. On start
 * the fragment hides MainActivity's bottom navigation bar, which DashboardFragment shows again
 * when it starts. The newInstance factory stores param1 and param2 as arguments, and onCreate
 * reads them back.
 */
package com.gallabex.psjiaocheng.page2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.gallabex.psjiaocheng.MainActivity
import com.gallabex.psjiaocheng.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SettingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var yinsiCardView:CardView
    private lateinit var xieyiCardView:CardView
    private lateinit var fankuiCardView:CardView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both fields stay null, and a missing key also gives null from
        // getString.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.fragment_setting, container, false)
        yinsiCardView = root.findViewById(R.id.yinsi_card);
        xieyiCardView = root.findViewById(R.id.xieyi_card);
        fankuiCardView = root.findViewById(R.id.fankui_card);
        // Navigates by destination id rather than by an action, so this works from any current
        // destination, and the bundle becomes that destination's arguments.
        yinsiCardView.setOnClickListener{
            val bundle = Bundle().apply {
                putString("canshu","yinsi")
            }
            Log.d("mmm","yinsi")
            findNavController().navigate(R.id.yinsiFragment,bundle)
        }
        xieyiCardView.setOnClickListener{
            val bundle=Bundle().apply {
                putString("canshu","xieyi")

            }
            findNavController().navigate(R.id.yinsiFragment,bundle)
        }
        fankuiCardView.setOnClickListener{
            val bundle = Bundle().apply {
                putString("canshu","fankui")
            }
            findNavController().navigate(R.id.yinsiFragment,bundle)
        }
        val closeButton: Button = root.findViewById(R.id.third_close_button2)
        // Goes through the activity's back handling, so the effect matches pressing the system
        // back button.
        closeButton.setOnClickListener {
            // 在这里处理点击事件逻辑，例如关闭 Fragment、导航到上一个页面等
            requireActivity().onBackPressed()
        }
        return root
    }
    override fun onStart() {
        super.onStart()
        // The host must be MainActivity or the cast throws ClassCastException; hiding runs on
        // every start, including when returning from yinsiFragment.
        Log.d("mmm","onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()

    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettingFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SettingFragment().apply {
                    // Storing the values in the arguments bundle, not in fields, lets onCreate
                    // read them again after the system recreates the fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
