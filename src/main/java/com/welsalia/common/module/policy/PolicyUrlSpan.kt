/*
 * Provides a clickable span that opens one of two fixed pages, the user agreement for urlType 0
 * and the privacy policy for any other value. Before opening the privacy page on one release
 * channel it installs a callback on WebPageFragment. Its colouring matches PolicyLinkSpan with no
 * custom colour.
 */
package com.welsalia.common.module.policy

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welsalia.common.ChannelHelper
import com.welsalia.common.common.ClickEventLogger
import com.welsalia.common.module.web.WebPageFragment
import constant.Url

class PolicyUrlSpan(val context: Context, val urlType: Int, val title: String) : ClickableSpan() {
    override fun onClick(view: View) {
        ClickEventLogger.trackClick(view, title)
        // Only urlType 1 installs the callback; for example, urlType 2 also opens the privacy URL
        // but without it.
        if (urlType == 1) {
            // the vivo channel gets its own callback for the privacy page
            if (ChannelHelper.getChannel(context) == "vivo") {
                // The callback is a shared static field set before start, and nothing here clears
                // it, so it stays in place for later pages.
                WebPageFragment.callback = VivoCallback()
            }
        }
        WebPageFragment.start(context, if (urlType == 0) Url.userUrl else Url.privacyUrl, title, false, null, true, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            // Uses the theme's colorPrimary, or Color.GREEN if it is missing; the TypedArray is
            // recycled once the colour is read.
            val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            val color = ta.getColor(0, Color.GREEN)
            ds.color = color
            ta.recycle()
            ds.isUnderlineText = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
