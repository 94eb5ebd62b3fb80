/*
 * Configures the rename dialog. It sets the dialog's layout, a 20 margin and outside taps that do
 * not cancel it. It then makes RenameDialogBinder the dialog's action, built from the file, the
 * fragment, the shared ObjectRef and the dialog.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * 重命名对话框配置
 *
 * 对话框配置回调，绑定布局 R.layout.dialog_rename_file。
 * 该 lambda 捕获 HomeFileListBean、MiddlePageFragment、Ref.ObjectRef&lt;CommonBindDialog&lt;DialogRenameFileBinding&gt;&gt; 三个变量，
 * 并以 RenameDialogBinder 作为对话框的 action。
 */
class RenameDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.layoutId = R.layout.dialog_rename_file
        dialog.setMargin(20f)
        // An outside tap does not close the dialog.
        dialog.setOutsideCancelable(false)
        // The binder receives both the shared ObjectRef and the dialog instance being configured
        // here.
        dialog.action = RenameDialogBinder(fileBean, bindDialog, dialog, fragment)
    }
}
