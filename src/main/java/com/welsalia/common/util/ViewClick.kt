package com.welsalia.common.util

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

private const val CLICK_INTERVAL = 500L

private val lastClickTimes = WeakHashMap<View, Long>()

/** True when [view] was clicked less than 500 ms ago; otherwise records this click and gives false. */
fun isFastClick(view: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[view]
    if (last != null && now - last < CLICK_INTERVAL) {
        return true
    }
    lastClickTimes[view] = now
    return false
}

/** Runs [block] on a click, ignoring a second click in quick succession. */
fun View.click(block: (View) -> Unit) {
    setOnClickListener {
        if (!isFastClick(it)) {
            block(it)
        }
    }
}
