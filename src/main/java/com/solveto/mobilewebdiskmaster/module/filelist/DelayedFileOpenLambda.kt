/*
 * When invoked, posts a DelayedActionRunnable with variant 1, the activity and the file, to run
 * 800 ms later on the calling thread's looper.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.os.Handler
import com.welsalia.base.arch.DelayedActionRunnable
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

class DelayedFileOpenLambda(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : () -> Unit {

    override fun invoke() {
        Handler().postDelayed(DelayedActionRunnable(1, activity, fileBean), 800)
    }
}
