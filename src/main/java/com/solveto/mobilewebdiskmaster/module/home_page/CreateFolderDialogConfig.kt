/*
 * Configures the create-folder dialog. It sets the dialog's layout, a 20f margin and
 * non-cancelable mode, then attaches a DialogButtonsBinder as its action. The Ref is passed on so
 * the binder can reach the built dialog.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class CreateFolderDialogConfig(private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>, private val fragment: HomePageFragment) : (CommonBindDialog<DialogMakeFileBinding>) -> Unit {
    /**
     * Constant handed to every DialogButtonsBinder this config creates.
     */
    private val parentFolderId: String = "0"

    override fun invoke(dialog: CommonBindDialog<DialogMakeFileBinding>) {
        // layout resource of the create-folder dialog
        dialog.layoutId = R.layout.dialog_make_file
        dialog.setMargin(20.0f)
        dialog.setCancelable(false)
        dialog.action = DialogButtonsBinder(bindDialog, dialog, fragment, parentFolderId)
    }
}
