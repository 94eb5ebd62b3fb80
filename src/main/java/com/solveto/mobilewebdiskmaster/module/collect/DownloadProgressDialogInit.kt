/*
 * Fills the download progress dialog when it is built: it sets the title and stores the dialog's
 * progress bar and text view on the activity, so the activity holds them. The bar starts at 1 of
 * 100.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding

/** 下载进度弹窗内容 */
class DownloadProgressDialogInit(
    private val activity: CollectFileListActivity,
) : (DialogUploadFileProgerssBinding, Dialog?) -> Unit {

    override fun invoke(
        dialogRewardBinding: DialogUploadFileProgerssBinding,
        dialog: Dialog?,
    ) {
        dialogRewardBinding.tvTitle.text = "下载中..."
        activity.progressBar = dialogRewardBinding.progressBar
        activity.progressTextView = dialogRewardBinding.tvProgrssDialog
        activity.progressBar!!.max = 100
        activity.progressBar!!.progress = 1
    }
}
