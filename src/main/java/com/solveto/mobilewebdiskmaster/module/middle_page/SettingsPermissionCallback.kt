/*
 * Handles the permission outcome for the bottom dialog's option click. A grant dismisses the
 * dialog held in dialogRef, then starts PermissionUtils for the dialog's activity with type set to
 * 1. A refusal or a denial shows the no-permission toast through dialog.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionCallback
import request.PermissionUtils
import toast.ToastUtil

internal class SettingsPermissionCallback(
    private val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : PermissionCallback {

    override fun onPermissionResult(permissions: ArrayList<String>, result: Boolean) {
        if (result) {
            dialogRef.element?.dismiss()
            // The activity is looked up through dialog rather than through dialogRef.
            val request = PermissionUtils.from(dialog.requireActivity())
            request.type = 1
            request.start()
        } else {
            ToastUtil.show(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, isVerifyModel: Boolean) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }
}
