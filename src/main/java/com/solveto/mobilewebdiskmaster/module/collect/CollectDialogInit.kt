/*
 * Configures the download progress dialog for the collect file list with its layout, a 20 margin
 * and no closing on outside touches, then installs a DownloadProgressDialogInit action that binds
 * the dialog's views.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

/** 下载进度弹窗设置 */
class CollectDialogInit(private val activity: CollectFileListActivity) :
    (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {

    override fun invoke(
        dialogUploadFileProgerssBinding: CommonBindDialog<DialogUploadFileProgerssBinding>,
    ) {
        // 下载进度弹窗布局资源 id
        dialogUploadFileProgerssBinding.layoutId = R.layout.dialog_upload_file_progerss
        dialogUploadFileProgerssBinding.setMargin(20f)
        dialogUploadFileProgerssBinding.setOutsideCancelable(false)
        // The activity is passed on so the action can store the progress views on it.
        dialogUploadFileProgerssBinding.action = DownloadProgressDialogInit(activity)
    }
}
