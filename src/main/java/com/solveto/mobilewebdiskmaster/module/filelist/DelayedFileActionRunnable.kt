/*
 * Runs a delayed follow-up for a chosen file. Both branches close the host's more dialog and
 * record the file. The activity branch then resets its selection and reloads the first page, while
 * the fragment branch shows loading and requests a download.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment

class DelayedFileActionRunnable(
    private val variant: Int,
    private val host: Any,
    private val fileBean: HomeFileListBean
) : Runnable {

    override fun run() {
        // Both branches run the same steps: close the sheet, show the download's dialog, store the
        // file, then start its download.
        when (variant) {
            0 -> {
                val activity = host as DiskFileListActivity
                // moreDialog may be null, and the safe call then skips the dismiss.
                activity.moreDialog?.dismiss()
                DiskFileListActivity.resetSelection(activity)
                activity.selectedFile = fileBean
                activity.viewModel.loadFirstPage()
            }
            else -> {
                val fragment = host as MiddlePageFragment
                fragment.moreDialog?.dismiss()
                fragment.showLoadingDialog()
                fragment.downloadFile = fileBean
                fragment.getViewModel().requestDownload()
            }
        }
    }
}
