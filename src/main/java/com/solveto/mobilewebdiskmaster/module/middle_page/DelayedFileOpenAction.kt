package com.solveto.mobilewebdiskmaster.module.middle_page

import android.os.Handler
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.filelist.DelayedFileActionRunnable

/**
 * Posts the file action for [fileBean] on [fragment] after a delay of 800ms.
 */
class DelayedFileOpenAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : () -> Unit {
    override fun invoke() {
        // Handler() uses the calling thread's Looper, so this must be invoked on a looper thread.
        Handler().postDelayed(DelayedFileActionRunnable(1, fragment, fileBean), 800)
    }
}
