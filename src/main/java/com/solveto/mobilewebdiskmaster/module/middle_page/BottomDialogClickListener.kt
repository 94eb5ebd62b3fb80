/*
 * Turns a tap on the add-file/folder bottom dialog into a runtime permission request for the
 * fragment's permission list, handled by SettingsPermissionCallback. The request and its toasts
 * are tied to dialog, while bindDialog holds the dialog that gets dismissed on a grant.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

/**
 * 底部弹窗的选项按钮的点击事件
 */
internal class BottomDialogClickListener(
    private val fragment: MiddlePageFragment,
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : DialogInterface.OnClickListener {

    /**
     * The clicked position is never read, so every option starts the same request.
     */
    override fun onClick(dialogInterface: DialogInterface?, position: Int) {
        val request = PermissionRequest.with(dialog)
        request.permission(*fragment.permissions)
        request.request(SettingsPermissionCallback(bindDialog, dialog))
    }
}
