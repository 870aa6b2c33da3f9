/*
 * Dashboard screen with a settings button that navigates to the settings destination, and six
 * cards that each start WebViewActivity with a "filename" extra naming the page to load. The view
 * binding exists only between onCreateView and onDestroyView, and media players in the list are
 * released when the view is destroyed. On every start the fragment asks the hosting MainActivity
 * to show its bottom navigation bar. SettingFragment hides that bar when it starts, so coming back
 * here brings it back.
 */
package com.gallabex.psjiaocheng.page2

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.gallabex.muban.page2.WebViewActivity
import com.gallabex.psjiaocheng.MainActivity
import com.gallabex.psjiaocheng.R
import com.gallabex.psjiaocheng.databinding.FragmentDashboardBinding

class DashboardFragment : Fragment() {

    private lateinit var dashboardViewModel: DashboardViewModel
    private var _binding: FragmentDashboardBinding? = null
    private val mediaPlayerList = ArrayList<MediaPlayer>()
    /**
     * Non-null access to _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var settingButton:Button
    private lateinit var card1:CardView
    private lateinit var card2:CardView
    private lateinit var card3:CardView
    private lateinit var card4:CardView
    private lateinit var card5:CardView
    private lateinit var card6:CardView
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        dashboardViewModel =
                ViewModelProvider(this).get(DashboardViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        dashboardViewModel.text.observe(viewLifecycleOwner) {
        }
        //数据设置按钮
         settingButton = root.findViewById(R.id.button_setting)
        // Navigating by action id resolves the action from the current destination, so this works
        // only while the dashboard is the NavController's current destination.
        settingButton.setOnClickListener{
            findNavController().navigate(R.id.action_navigation_dashboard_to_settingFragment)
        }
        card1= root.findViewById(R.id.card1)
        card2 = root.findViewById(R.id.card2)
        card3 = root.findViewById(R.id.card3)
        card4 = root.findViewById(R.id.card4)
        card5 = root.findViewById(R.id.card5)
        card6=root.findViewById(R.id.card6)
        card1.setOnClickListener{
            val newIntent = Intent(activity, WebViewActivity::class.java)
            newIntent.putExtra("filename", "file:///android_asset/json/tool7/index.html")
            startActivity(newIntent)
        }
        card2.setOnClickListener{
            val newIntent = Intent(activity, WebViewActivity::class.java)
            newIntent.putExtra("filename", "file:///android_asset/json/tool2/index.html")
            startActivity(newIntent)
        }
        card3.setOnClickListener{
            val newIntent = Intent(activity, WebViewActivity::class.java)
            newIntent.putExtra("filename", "file:///android_asset/json/tool3.html")
            startActivity(newIntent)
        }
        card4.setOnClickListener{
            val newIntent = Intent(activity, WebViewActivity::class.java)
            newIntent.putExtra("filename", "http://tools.example/neumorphism/#e0e0e0")
            startActivity(newIntent)
        }
        card5.setOnClickListener{
            val newIntent = Intent(activity, WebViewActivity::class.java)
            newIntent.putExtra("filename", "file:///android_asset/json/tool0/index.html")
            startActivity(newIntent)
        }
        card6.setOnClickListener{
            val newIntent = Intent(activity, WebViewActivity::class.java)
            newIntent.putExtra("filename", "file:///android_asset/json/tool1/index.html")
            startActivity(newIntent)
        }
        return root
    }

    /**
     * Clearing _binding stops the fragment from holding the destroyed view tree while the fragment
     * instance itself may stay on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        for (mediaPlayer in mediaPlayerList){
            mediaPlayer.release()
        }
    }

    override fun onStart() {
        super.onStart()
        // The host must be MainActivity or the cast throws ClassCastException; the show call is
        // skipped when isShowing() already returns true.
        if (!(activity as MainActivity).isShowing())
            (activity as MainActivity).showBottomNavigationView()
    }

}
