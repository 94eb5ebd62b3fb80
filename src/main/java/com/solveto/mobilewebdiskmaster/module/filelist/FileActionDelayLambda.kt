/*
 * When invoked, schedules DelayedFileActionRunnable's activity branch (variant 0) for this file
 * 800 ms later on the calling thread's looper.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.os.Handler
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

class FileActionDelayLambda(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : () -> Unit {

    override fun invoke() {
        Handler().postDelayed(DelayedFileActionRunnable(0, activity, fileBean), 800)
    }
}
