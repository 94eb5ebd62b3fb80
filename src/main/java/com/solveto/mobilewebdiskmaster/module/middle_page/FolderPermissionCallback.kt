/*
 * Handles the permission outcome for the folder path. A grant dismisses the dialog held in
 * dialogRef and then calls MiddlePageFragment.addFile, the same entry point the file callback
 * uses. A failed or denied request shows the no-permission toast through dialog.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionCallback
import toast.ToastUtil

internal class FolderPermissionCallback(
    private val fragment: MiddlePageFragment,
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
) : PermissionCallback {

    override fun onPermissionResult(permissions: ArrayList<String>, result: Boolean) {
        if (result) {
            dialogRef.element?.dismiss()
            MiddlePageFragment.addFile(fragment)
        } else {
            ToastUtil.show(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, isVerifyModel: Boolean) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }
}
