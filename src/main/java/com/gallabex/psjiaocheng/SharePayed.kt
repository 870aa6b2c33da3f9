/*
 * Reads and writes strings in a private SharedPreferences file named share_payed; getString
 * returns null for a key never written.
 */
package com.gallabex.psjiaocheng

import android.content.Context

object SharePayed {
    private const val FILE_NAME = "share_payed"

    fun getString(key: String, context: Context): String? =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null)

    fun putString(key: String, value: String, context: Context) {
        // apply writes to disk in the background, but a following getString sees the new value at
        // once.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
