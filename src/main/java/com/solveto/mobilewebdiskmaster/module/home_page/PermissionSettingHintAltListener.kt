/*
 * Dialog button listener that only shows a toast, using the bottom dialog as context. The toast
 * says the permission is missing and must be enabled in settings.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import toast.ToastUtil

class PermissionSettingHintAltListener(val dialog: CommonBottomDialog<*>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
    }
}
