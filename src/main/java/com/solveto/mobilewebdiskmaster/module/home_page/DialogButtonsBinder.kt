/*
 * Attaches click listeners to the make-folder dialog's close, clear and confirm buttons once its
 * binding is ready. Kind 0 is always passed, so confirming creates the folder from the home page
 * under parentFolderId.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * Because it implements a function type, it can be handed over as a dialog setup callback.
 */
class DialogButtonsBinder(
    val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    val thisBindDialog: CommonBindDialog<DialogMakeFileBinding>,
    val fragment: HomePageFragment,
    val parentFolderId: String
) : (DialogMakeFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogMakeFileBinding, dialog: Dialog) {
        binding.imgX.setOnClickListener(DismissOnClickListener(bindDialog, 0))
        binding.imgClear.setOnClickListener(ClearTitleClickListener(binding, 0))
        // thisBindDialog serves as the toast context, while the bindDialog reference is what gets
        // dismissed.
        binding.tvSure.setOnClickListener(CreateFolderClickListener(binding, thisBindDialog, bindDialog, fragment, parentFolderId, 0))
    }
}
