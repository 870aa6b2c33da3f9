/*
 * YinsiFragment shows the text that its "canshu" argument names.
 */
package com.gallabex.psjiaocheng.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallabex.psjiaocheng.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Picks one of three string resources to show, based on the "canshu" argument.
 */
class YinsiFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the view to container itself.
        val view = inflater.inflate(R.layout.fragment_yinsi, container, false)
        // A missing bundle, a missing key or any value other than "yinsi" or "xieyi" falls through
        // to R.string.fankui.
        view.findViewById<TextView>(R.id.yinsi_text).setText(
            when (arguments?.getString("canshu")) {
                "yinsi" -> R.string.yinsi
                "xieyi" -> R.string.xieyi
                else -> R.string.fankui
            }
        )
        return view
    }
}
