/*
 * Wires the delete dialog's two buttons once its binding exists: cancel dismisses the dialog held
 * in the shared Ref, and delete hands action 2, that Ref, the file and the fragment to
 * PolicyDialogClickListener.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Dialog
import com.welsalia.common.module.policy.PolicyDialogClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * 删除弹框控件初始化
 */
class DeleteDialogBinder(
    val fileBean: HomeFileListBean,
    val fragment: HomePageFragment,
    val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (DialogDeleteFileBinding, Dialog) -> Unit {
    override fun invoke(dialogRewardBinding: DialogDeleteFileBinding, dialog: Dialog) {
        // Action 0 makes DialogClickListener treat bindDialog as a Ref and dismiss its element.
        dialogRewardBinding.tvCancel.setOnClickListener(DialogClickListener(bindDialog, 0))
        dialogRewardBinding.tvDelete.setOnClickListener(PolicyDialogClickListener(2, bindDialog, fileBean, fragment))
    }
}
