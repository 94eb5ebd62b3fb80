/*
 * Configures the progress dialog the fragment opens once a download token arrives; the fragment's
 * showProgressDialog hands it to DialogBuilder.bindDialog.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

/**
 * Used as bindDialog's configure block, which is a plain function of the dialog.
 */
class DownloadDialogConfigurer(private val fragment: MiddlePageFragment) :
    Function1<CommonBindDialog<DialogUploadFileProgerssBinding>, Unit> {

    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.setMargin(20f)
        // A touch outside cannot close it, so it stays open until the fragment's downloadComplete
        // observer dismisses it.
        dialog.setOutsideCancelable(false)
        // The bind callback keeps the progress views on the fragment for later updates, starting
        // at 1 of 100.
        dialog.action = { binding: DialogUploadFileProgerssBinding, _: Dialog ->
            binding.tvTitle.setText("下载中...")
            fragment.progressBar = binding.progressBar
            fragment.progressText = binding.tvProgrssDialog
            fragment.progressBar!!.setMax(100)
            fragment.progressBar!!.setProgress(1)
        }
    }

}
