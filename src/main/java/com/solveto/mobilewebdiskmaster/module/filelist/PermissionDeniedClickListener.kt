/*
 * On click, shows a fixed toast through the dialog. Every variant value shows the same text, so
 * the result does not depend on variant.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import toast.ToastUtil

class PermissionDeniedClickListener(
    private val dialog: CommonBottomDialog<*>,
    private val variant: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (variant) {
            0 -> ToastUtil.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
            else -> ToastUtil.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
        }
    }
}
