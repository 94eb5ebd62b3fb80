/*
 * Configures the delete-confirmation dialog. It sets the dialog_delete_file layout with a 20
 * margin, then installs an action that wires the cancel and delete buttons once the binding
 * exists. Both listeners get the shared dialog holder, and only delete also gets the file bean and
 * fragment, so the chosen file goes from the constructor to the delete click.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import com.rainy.dialog.CommonBindDialog
import listener.DeleteClickListener
import kotlin.jvm.internal.Ref

class DeleteFileDialogConfigurer(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.setMargin(20f)

        dialog.action = { binding, d ->
            binding.tvCancel.setOnClickListener(DismissOnClickListener(bindDialog, 1))
            binding.tvDelete.setOnClickListener(DeleteClickListener(1, bindDialog, bean, fragment))
        }
    }
}
