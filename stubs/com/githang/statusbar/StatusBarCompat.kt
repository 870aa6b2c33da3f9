/*
 * Stand-in for the StatusBarCompat library, which no reachable registry serves: only the call the
 * app makes, setting the window's status bar colour.
 */
package com.githang.statusbar

import android.app.Activity

object StatusBarCompat {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
