package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.R
import com.rainy.dialog.CommonBindDialog

class BottomDialogBinder(private val activity: DiskFileListActivity) : Function1<CommonBindDialog, Unit> {

    /**
     * Configures the file-detail bottom sheet each time the dialog library invokes this binder.
     */
    override fun invoke(dialog: CommonBindDialog) {
        dialog.u = R.layout.dialog_file_detail
        dialog.k(20f)
        dialog.d(false)
        val q = DialogActionHandler(activity)
        dialog.t = q
    }
}
