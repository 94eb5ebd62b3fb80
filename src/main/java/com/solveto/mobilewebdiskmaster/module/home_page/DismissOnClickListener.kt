/*
 * Click handler that either dismisses a dialog held in a Ref.ObjectRef or, for an HttpLogActivity
 * target, empties the log file and calls A on the activity. Every path then records the click with
 * SensorsDataAutoTrackHelper.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import kotlin.jvm.internal.Ref
import logfile.LogFileAction

/**
 * For kind 0, 1 or 2, target must be a Ref.ObjectRef whose element is a CommonBindDialog or null.
 * For any other kind it must be an HttpLogActivity. A mismatch throws ClassCastException.
 */
class DismissOnClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = (target as Ref.ObjectRef<*>)
                // The element is read at click time, so a dialog stored in the ref after this
                // listener was built is still dismissed; a null element skips the dismiss.
                val p = t.element as CommonBindDialog<*>?
                p?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val t = (target as Ref.ObjectRef<*>)
                val p = t.element as CommonBindDialog<*>?
                p?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val t = (target as Ref.ObjectRef<*>)
                val p = t.element as CommonBindDialog<*>?
                p?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val t = (target as HttpLogActivity)
                val h = HttpLogActivity.h
                // Truncates the file at LogFileAction.FILE_PATH to empty text before A runs.
                File(LogFileAction.FILE_PATH).writeText("")
                t.A()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
