/*
 * Stand-in for the ActionBarEx library's ActionBarCommon, which no reachable registry serves: a bar
 * with a left icon (a plain placeholder reading 返回) and a title, with only the members the app calls.
 */
package per.goweii.actionbarex.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class ActionBarCommon(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val leftIconView = TextView(context).apply {
        text = "返回"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        setPadding(32, 24, 32, 24)
    }
    val titleTextView = TextView(context).apply {
        textSize = 18f
        gravity = Gravity.CENTER
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(leftIconView)
        addView(titleTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnLeftIconClickListener(listener: OnClickListener) {
        leftIconView.setOnClickListener(listener)
    }
}
