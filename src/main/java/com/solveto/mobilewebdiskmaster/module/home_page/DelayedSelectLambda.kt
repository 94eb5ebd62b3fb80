/*
 * When invoked, posts a SelectFileRunnable for the given file and fragment to run 800 ms later on
 * the calling thread's Looper, so it must be called from a thread with one.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.os.Handler
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

class DelayedSelectLambda(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) : () -> Unit {
    override fun invoke() {
        Handler().postDelayed(SelectFileRunnable(fileBean, fragment), 800L)
    }
}
