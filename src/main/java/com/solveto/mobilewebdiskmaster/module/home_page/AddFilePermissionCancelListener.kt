/*
 * Dialog button listener that ignores the clicked dialog and shows a missing-permission toast over
 * the bottom dialog it was built with.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import toast.ToastUtil

class AddFilePermissionCancelListener(private val dialog: CommonBottomDialog<*>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ToastUtil.show(
            this.dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能"
        )
    }

}
