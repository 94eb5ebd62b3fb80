/*
 * Sets up the upload progress dialog with its layout, a 20 margin and outside taps that do not
 * cancel it. UploadProgressBinder is its action and links the dialog's views to the fragment.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

/**
 * 上传进度对话框配置
 *
 * 上传进度对话框配置 (CommonBindDialog) —— 绑定布局 R.layout.dialog_upload_file_progerss，
 * 调用 setMargin(20f) 和 setOutsideCancelable(false)，并以 UploadProgressBinder 作为 action。
 */
class UploadDialogConfigurer(
    private val fragment: MiddlePageFragment
) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.setMargin(20f)
        dialog.setOutsideCancelable(false)
        // The binder writes the progress bar and text into fragment fields, so progress updates
        // depend on this dialog having been bound.
        dialog.action = UploadProgressBinder(fragment)
    }
}
