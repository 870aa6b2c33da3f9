/*
 * The view binding classes that Gradle's view binding would generate for fragment_home,
 * fragment_dashboard and fragment_notifications; this Maven build has no such generator.
 */
package com.gallabex.psjiaocheng.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallabex.psjiaocheng.R

abstract class BindingInflater<T>(private val layout: Int, private val bind: (View) -> T) {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): T =
        bind(inflater.inflate(layout, parent, attachToParent))
}

class FragmentHomeBinding(val root: View) {
    companion object : BindingInflater<FragmentHomeBinding>(R.layout.fragment_home, ::FragmentHomeBinding)
}

class FragmentDashboardBinding(val root: View) {
    companion object : BindingInflater<FragmentDashboardBinding>(R.layout.fragment_dashboard, ::FragmentDashboardBinding)
}

class FragmentNotificationsBinding(val root: View) {
    companion object : BindingInflater<FragmentNotificationsBinding>(R.layout.fragment_notifications, ::FragmentNotificationsBinding)
}
