package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class UploadDialogConfigurer2(private val fragment: MiddlePageFragment) :
    Function1<CommonBindDialog, Unit> {

    override fun invoke(dialog: CommonBindDialog) {
        dialog.u = R.layout.dialog_upload_file_progerss
        dialog.k(20f)
        dialog.d(false)
        // The bind callback keeps the progress views on the fragment for later updates, starting
        // at 1 of 100.
        dialog.t = { binding: DialogUploadFileProgerssBinding, _: Dialog ->
            binding.tvTitle.setText("下载中...")
            fragment.progressBar = binding.progressBar
            fragment.progressText = binding.tvProgrssDialog
            fragment.progressBar!!.setMax(100)
            fragment.progressBar!!.setProgress(1)
        }
    }

}
