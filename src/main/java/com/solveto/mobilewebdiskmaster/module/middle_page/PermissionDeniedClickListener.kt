/*
 * A dialog button listener that only shows a toast saying the permission was not granted.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import toast.ToastUtil

/**
 * 权限拒绝点击监听器
 *
 * 点击后提示用户未获得权限，需到设置中打开对应权限。
 */
class PermissionDeniedClickListener(
    private val dialog: CommonBottomDialog<*>
) : DialogInterface.OnClickListener {

    /**
     * Both dialogInterface and which are ignored, and the toast is shown through the stored bottom
     * dialog.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        ToastUtil.show(
            dialog,
            "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能"
        )
    }
}
