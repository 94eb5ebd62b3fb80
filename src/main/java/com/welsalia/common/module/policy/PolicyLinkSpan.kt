/*
 * Provides a clickable policy span that opens WebPageFragment either with a URL or with inline
 * HTML, chosen by the string's prefix. It draws the text in the given colour, or in the theme's
 * primary colour when none is given, always without underline.
 */
package com.welsalia.common.module.policy

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.common.ClickEventLogger
import com.welsalia.common.module.web.WebPageFragment

class PolicyLinkSpan(
    val context: Context,
    val textColor: Int?,
    val title: String,
    val url: String
) :
    ClickableSpan() {
    override fun onClick(view: View) {
        ClickEventLogger.trackClick(view, title)
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            WebPageFragment.start(context, url, title, false, null, true, true)
        } else {
            // anything that is not a link is shown as inline html
            val starter = IntentStarter(context)
            starter.put("title", title)
            starter.put("html", url)
            // These extras are read by WebPageFragment under exactly these keys, so renaming one
            // here changes its behaviour there.
            starter.put("need_close", false)
            starter.put("need_toolbar", true)
            starter.put("need_status_bar", true)
            starter.put("close_color", null)
            IntentStarter.startFragment(starter, WebPageFragment::class.java)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            if (textColor != null) {
                ds.color = textColor
            } else {
                // The theme lookup falls back to Color.GREEN when colorPrimary cannot be resolved,
                // and the TypedArray is recycled once the colour is read.
                val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                val color = ta.getColor(0, Color.GREEN)
                ds.color = color
                ta.recycle()
            }
            ds.isUnderlineText = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
