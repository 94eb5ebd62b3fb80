/*
 * Applies fixed options to a CommonBindDialog: its layout, a 20f margin, no cancel on outside
 * touch, and a DialogActionHandler tied to the file-list activity.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class BottomDialogBinder(private val activity: DiskFileListActivity) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {

    /**
     * Configures the download-progress dialog each time the dialog library invokes this binder.
     */
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.setMargin(20f)
        dialog.setOutsideCancelable(false)
        // A new handler is built on each invoke, and it holds the activity.
        dialog.action = DialogActionHandler(activity)
    }
}
