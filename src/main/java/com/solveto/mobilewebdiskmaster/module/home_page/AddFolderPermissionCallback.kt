/*
 * Receives a permission request result for adding a folder. When all permissions are granted, it
 * closes the dialog held in dialogRef and calls the fragment's addFolder; otherwise it shows a
 * permission toast. Partial grants and denials give the same toast. dialog serves only as the
 * toast's context, while dialogRef is read when the result arrives.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionCallback
import toast.ToastUtil

class AddFolderPermissionCallback(
    private val fragment: HomePageFragment,
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) : PermissionCallback {

    override fun onPermissionResult(
        grantedList: ArrayList<String>,
        isAllGranted: Boolean
    ) {
        if (isAllGranted) {
            dialogRef.element?.dismiss()
            fragment.addFolder()
        } else {
            ToastUtil.show(
                dialog,
                "未获得权限,无法使用该权限"
            )
        }
    }

    override fun onPermissionDenied(
        deniedList: ArrayList<String>,
        never: Boolean
    ) {
        ToastUtil.show(
            dialog,
            "未获得权限,无法使用该权限"
        )
    }
}
