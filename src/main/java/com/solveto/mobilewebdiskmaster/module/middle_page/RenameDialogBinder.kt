/*
 * Bind callback of the rename dialog: RenameDialogInit fills and checks the dialog, and for a
 * confirmed name this code closes the more sheet and sends a folder or file rename chosen by the
 * item's isFolder flag.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.collect.RenameDialogInit
import kotlin.jvm.internal.Ref

/**
 * Fills the rename dialog with the item's name and renames it on confirm: a folder name of 1 to 40
 * characters, a file name of 1 to 100 characters before its suffix.
 */
class RenameDialogBinder(
    private val bean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val fragment: MiddlePageFragment
) : (DialogRenameFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogRenameFileBinding, d: Dialog) {
        RenameDialogInit(bean, bindDialog) { name ->
            fragment.moreDialog?.dismiss()
            val model = fragment.getViewModel()
            // An isFolder of "1" uses the folder rename request; any other value, null included,
            // uses doRenameFile.
            val coroutine = if (bean.isFolder == "1") {
                // Both calls pass empty sort arguments, and a null item id throws here.
                model.execute { RenameFolderRequest(model, bean.id!!, name, fragment.userId, "", "", "").run() }
            } else {
                model.execute { model.api.doRenameFile(bean.id!!, name, fragment.userId, "", "", "", "1", "10") }
            }
            // RenameResultHandler takes the result; an error is only logged and the user sees no
            // message.
            coroutine.onSuccess { RenameResultHandler(model).handle(it) }
            coroutine.onError { FileActionErrorLogger()(it) }
        }.bind(binding, dialog)
    }
}
