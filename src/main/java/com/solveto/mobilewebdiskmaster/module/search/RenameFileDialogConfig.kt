/*
 * Sets up the rename dialog for one search result. It sets the layout, a margin of 20 and no
 * cancel on outside touch. It installs a RenameFileDialogAction that receives this same dialog
 * directly as well as through the shared holder.
 */
package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameFileDialogConfig(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.layoutId = R.layout.dialog_rename_file
        dialog.setMargin(20F)
        dialog.setOutsideCancelable(false)

        // The dialog configured here is passed on as commonDialog to the confirm listener.
        dialog.action =
            RenameFileDialogAction(
                fileBean, bindDialog, dialog, activity
            )
    }
}
