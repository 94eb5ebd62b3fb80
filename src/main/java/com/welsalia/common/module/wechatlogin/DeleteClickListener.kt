/*
 * Opens the delete dialog for a collected file from the collect list's bottom sheet. The same
 * steps run whatever type is given.
 */
package com.welsalia.common.module.wechatlogin

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileListActivity
import com.solveto.mobilewebdiskmaster.module.collect.DeleteFileDialogInit
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import kotlin.jvm.internal.Ref

/** type 1: the collect list's delete button opens the delete dialog (DeleteFileDialogInit). */
class DeleteClickListener(val type: Int, val host: Any, val fileBean: HomeFileListBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = host as CollectFileListActivity
        activity.bottomSheet?.dismiss()
        // The Ref is handed to DeleteFileDialogInit empty and filled with the dialog right after,
        // so the config can close that dialog.
        val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
        ref.element = DialogBuilder.bindDialog(DeleteFileDialogInit(fileBean, activity, ref))
        ref.element!!.show(activity)
    }
}
