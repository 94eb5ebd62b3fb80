/*
 * Sets the delete-file dialog's two listeners when the dialog binds. bindDialog holds the dialog
 * reference that both buttons close. Delete closes the dialog first, then asks the activity's view
 * model to delete the file with the activity's userId; the view model reloads the list on code
 * 200.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/** 删除文件弹窗的按钮: cancel closes it, delete closes it and deletes the file. */
class GrantPermissionListener(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>,
) : (DialogDeleteFileBinding, Dialog) -> Unit {

    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        binding.tvCancel.setOnClickListener(DismissOnClickListener(bindDialog, 0))
        binding.tvDelete.setOnClickListener {
            // If element is null, nothing closes, but the delete call below still runs.
            bindDialog.element?.dismiss()
            activity.viewModel.deleteFile(fileBean, activity.userId)
        }
    }
}
