/*
 * Configures the add-file bottom sheet. It is invoked as the dialog's setup lambda, sets the
 * dialog_add_file_folder layout with a zero margin, and registers a bind callback that attaches
 * four row click listeners. Each listener receives the fragment and the shared dialog holder, so
 * it can reach that dialog when clicked.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.welsalia.common.module.policy.PolicyDialogClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.adapter.MakeDirClickListener
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.module.collect.CopyClickListener
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class AddFileDialogConfigurer(
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : (CommonBottomDialog<DialogAddFileFolderBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogAddFileFolderBinding>) {
        dialog.setLayout(R.layout.dialog_add_file_folder)
        dialog.setMargin(0f)

        // The listeners are built only when binding runs, not when this configurer is invoked.
        dialog.onBind { binding, d ->
            binding.llImg.setOnClickListener(FileActionClickListener(fragment, dialog, bindDialog))
            binding.llVideo.setOnClickListener(CopyClickListener(fragment, dialog, bindDialog))
            binding.llWord.setOnClickListener(PolicyDialogClickListener(3, dialog, fragment, bindDialog))
            binding.llMakeDir.setOnClickListener(MakeDirClickListener(2, bindDialog, fragment))
        }
    }
}
