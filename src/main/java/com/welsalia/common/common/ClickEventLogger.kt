/*
 * Writes each tracked click to the info log with its label and the view's class name.
 */
package com.welsalia.common.common

import android.util.Log
import android.view.View

object ClickEventLogger {

    fun trackClick(view: View, label: String) {
        Log.i("ClickEventLogger", "click: $label (${view.javaClass.simpleName})")
    }
}
