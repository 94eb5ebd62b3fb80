/*
 * Sets up the delete-file dialog with its layout and a 20 margin, then installs a
 * GrantPermissionListener built from the file, the activity and the dialog ref. The ref is passed
 * as the holder itself, so the listener sees whatever dialog it contains when it runs.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/** 删除文件弹窗 */
class DeleteFileDialogInit(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>,
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {

    override fun invoke(dialogDeleteFileBinding: CommonBindDialog<DialogDeleteFileBinding>) {
        // 删除文件弹窗布局资源 id
        dialogDeleteFileBinding.layoutId = R.layout.dialog_delete_file
        dialogDeleteFileBinding.setMargin(20f)
        dialogDeleteFileBinding.action = GrantPermissionListener(fileBean, activity, bindDialog)
    }
}
