/*
 * Handles a dialog button by requesting the fragment's permissions. Once every one is granted, it
 * closes the add file/folder dialog and starts the fragment's file add. A partial grant or a
 * denial only shows a permission toast over the stored bottom dialog.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionCallback
import permission.PermissionRequest
import toast.ToastUtil

class RequestPermissionClickListener(
    private val fragment: HomePageFragment,
    private val dialog: CommonBottomDialog<*>,
    private val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) :
    DialogInterface.OnClickListener {
    /**
     * The dialog parameter shadows the constructor property, so the request and the toasts use
     * this.dialog, the bottom dialog passed in.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val request = PermissionRequest.with(this.dialog)
        request.permission(*fragment.permissions)
        request.request(object : PermissionCallback {
            override fun onPermissionDenied(
                deniedList: ArrayList<String>,
                never: Boolean
            ) {
                ToastUtil.show(
                    this@RequestPermissionClickListener.dialog, "未获得权限,无法使用该权限"
                )
            }

            override fun onPermissionResult(
                grantedList: ArrayList<String>,
                isAllGranted: Boolean
            ) {
                if (isAllGranted) {
                    // dialogRef is read when the result arrives, so this dismisses whatever dialog
                    // was stored by then; a null element dismisses nothing.
                    dialogRef.element?.dismiss()
                    fragment.addFile()
                } else {
                    ToastUtil.show(
                        this@RequestPermissionClickListener.dialog, "未获得权限,无法使用该权限"
                    )
                }
            }
        })
    }

}
