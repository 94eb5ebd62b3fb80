/*
 * Sets up a CommonBindDialog with the upload-progress layout, a 20f margin and no outside cancel.
 * It attaches a DownloadProgressBinder that wires the dialog's views into the fragment.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class ProgressDialogConfigurer(private val fragment: HomePageFragment) {
    operator fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.setMargin(20f)
        dialog.setOutsideCancelable(false)
        dialog.action = DownloadProgressBinder(fragment)
    }
}
