package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding

/**
 * 上传进度对话框绑定
 *
 * 把 progressBar 引用保存到 fragment.progressBar、
 * tv_progrss_dialog 引用保存到 fragment.progressText，并将 progressBar 最大值设为 100、进度设为 0。
 * 在代码中通过 UploadDialogConfigurer 作为 CommonBindDialog.action 使用。
 */
class UploadProgressBinder(
    private val fragment: MiddlePageFragment
) : (DialogUploadFileProgerssBinding, Dialog) -> Unit {

    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        // The views are stored on the fragment so progress can be updated after binding.
        fragment.progressBar = binding.progressBar
        fragment.progressText = binding.tvProgrssDialog
        // Progress uses a 0–100 scale and restarts at 0 each time the dialog binds.
        fragment.progressBar!!.setMax(100)
        fragment.progressBar!!.setProgress(0)
    }
}
