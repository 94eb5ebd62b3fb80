package com.welsalia.permission

import com.rainy.dialog.CommonDialog
import com.rainy.dialog.buttom.CommonBottomDialog

/** Fills the dialog shown over [owner] that explains why the permission is asked for. */
class PermissionDialogBuilder(owner: CommonBottomDialog<*>) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.message = "为了保障文件下载功能正常使用需申请相机与储存权限"
    }
}
