/*
 * Loads a bundled HTML page into a WebView, picking the file from the "htmlFileName" argument, and
 * hides the host activity's bottom navigation while the page is shown.
 */
package com.gallabex.muban.page1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.gallabex.psjiaocheng.MainActivity
import com.gallabex.psjiaocheng.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WebFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        val htmlFileName = arguments?.getString("htmlFileName")
        view.findViewById<WebView>(R.id.web_view).loadUrl("file:///android_asset/html/$htmlFileName.html")
        (activity as MainActivity).hideBottomNavigationView()
        return view
    }
}
