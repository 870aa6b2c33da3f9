/*
 * Shows two cards that each open the same image screen with different arguments. Each tap first
 * rereads the stored "payed" string from SharePayed and updates the payed flag, and view creation
 * does the same once. The tap then navigates to imageDisplayFragment with a bundle holding an
 * image resource and dialog text, using slide animations. The binding exists only between
 * onCreateView and onDestroyView, and onStart makes MainActivity show its bottom navigation.
 */
package com.gallabex.psjiaocheng.page3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.psjiaocheng.MainActivity
import com.gallabex.psjiaocheng.R
import com.gallabex.psjiaocheng.SharePayed
import com.gallabex.psjiaocheng.databinding.FragmentNotificationsBinding

class NotificationsFragment : Fragment() {

    /**
     * Nullable backing field that is cleared in onDestroyView, so the fragment holds no reference
     * to a destroyed view hierarchy.
     */
    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Assigned at the start of onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationsViewModel: NotificationsViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var dataList: List<Int> = ArrayList() // 数据集合
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the same instance is returned when the view is recreated
        // while the fragment lives.
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val payedString = SharePayed.getString("payed",requireContext())
        Log.d("aaa",payedString.toString())
        // A missing, empty or whitespace-only value means not paid, and any other text means paid,
        // so "  " gives false and "1" gives true.
        if (payedString.isNullOrBlank()){
            Log.d("aaa","没付费")
            payed = false
        }
        else{
            Log.d("aaa","付费了")
            payed = true
        }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed rather
        // than when the fragment is.
        notificationsViewModel.text.observe(viewLifecycleOwner) {
        }
        val cardView1 = root.findViewById<CardView>(R.id.card_view1)

        cardView1.setOnClickListener {
                // The value is reread on each tap, so a value saved after the view was created is
                // picked up.
                val clickPayedString = SharePayed.getString("payed",requireContext())
                Log.d("aaa",clickPayedString.toString())
                if (clickPayedString.isNullOrBlank()){
                    Log.d("aaa","没付费")
                    payed = false
                }
                else{
                    Log.d("aaa","付费了")
                    payed = true
                }

            // 导航到 ImageDisplayFragment
            val bundle = Bundle().apply {
                // The destination receives this bundle as its arguments under the keys imageId and
                // dialogText.
                putInt("imageId", R.drawable.psjiaocheng)
                putString("dialogText","https://pan.baidu.com/share/init?surl=SHARE_ID_PLACEHOLDER \n 提取码：EXTRACT_CODE \n 课程解压码：ARCHIVE_PASSWORD")
            }
            // The enter animation plays on the destination and the exit animation plays on this
            // fragment.
            val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_bottom)
                    .setExitAnim(R.anim.slide_out_top)
                    .build()
            findNavController().navigate(R.id.imageDisplayFragment, bundle, navOptions)
        }

        val cardView2 = root.findViewById<CardView>(R.id.card_view2)

        cardView2.setOnClickListener {

            val clickPayedString = SharePayed.getString("payed",requireContext())
            Log.d("aaa",clickPayedString.toString())
            if (clickPayedString.isNullOrBlank()){
                Log.d("aaa","没付费")
                payed = false
            }
            else{
                Log.d("aaa","付费了")
                payed = true
            }

            // 导航到 ImageDisplayFragment
            val bundle = Bundle().apply {
                // This uses a different image and text from the first card, with the same keys and
                // destination.
                putInt("imageId", R.drawable.pssucai)
                putString("dialogText","https://pan.baidu.com/share/init?surl=SHARE_ID_PLACEHOLDER_2 \n 提取码：EXTRACT_CODE_2 \n")
            }
            val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_bottom)
                    .setExitAnim(R.anim.slide_out_top)
                    .build()
            findNavController().navigate(R.id.imageDisplayFragment, bundle, navOptions)

        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws until the next onCreateView.
        _binding = null
    }
    /**
     * Public flag that is overwritten from storage on view creation and on every card tap.
     */
    var payed = false

    override fun onStart() {
        super.onStart()
        Log.d("mmm","onStart onStart")
        // Requires the host to be MainActivity, otherwise the cast throws ClassCastException.
        if (!((activity as MainActivity).isShowing())) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
