/*
 * Sets up the add-file bottom sheet with its layout and zero margin. It then installs an
 * AddFileDialogBinder to attach the row listeners.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class BottomDialogConfigurer(
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : (CommonBottomDialog<DialogAddFileFolderBinding>) -> Unit {
    
    override fun invoke(dialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        dialog.setLayout(R.layout.dialog_add_file_folder)
        dialog.setMargin(0F)
        // The binder gets both this dialog instance and the shared reference, so its listeners can
        // act on either one.
        dialog.onBind(AddFileDialogBinder(fragment, dialog, bindDialog))
    }
}
