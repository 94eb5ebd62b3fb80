/*
 * Handles a permission request result. When access is granted, it dismisses the sheet held in the
 * shared reference and starts a PermissionUtils builder with type 1. When access is refused, it
 * shows a no-permission toast.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionCallback
import request.PermissionUtils
import toast.ToastUtil

class PermissionRequestCallback(
    private val bindDialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : PermissionCallback {
    
    override fun onPermissionResult(permissions: java.util.ArrayList<String>, granted: Boolean) {
        if (granted) {
            bindDialogRef.element?.dismiss()
            // The activity comes from the passed dialog, not the reference. If the reference is
            // empty, the safe call skips the dismiss and the builder still starts.
            val builder = PermissionUtils.from(dialog.requireActivity())
            builder.type = 1
            builder.start()
        } else {
            ToastUtil.show(dialog, "未获得权限,无法使用该权限")
        }
    }
    
    /**
     * A denial always shows the same toast as a refused grant.
     */
    override fun onPermissionDenied(permissions: java.util.ArrayList<String>, granted: Boolean) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }
}
