/*
 * Dialog button listener that shows a fixed toast message through the bottom dialog given at
 * construction. It ignores the clicked dialog and the button index, so every button wired to it
 * acts the same.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import toast.ToastUtil

class PermissionDeniedClickListener(val dialog: CommonBottomDialog<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        ToastUtil.show(dialog, "\u672a\u83b7\u5f97\u6743\u9650,\u65e0\u6cd5\u4f7f\u7528\u8be5\u6743\u9650,\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u6253\u5f00\u5bf9\u5e94\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u4f7f\u7528\u8be5\u5de5\u80fd")
    }
}
