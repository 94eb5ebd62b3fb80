package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.rainy.dialog.buttom.CommonBottomDialog
import z2.e0_2

/**
 * Positive-button handler that requests the fragment's deletePermissions and hands the same file
 * and dialog to FileMorePermissionCallback.
 */
class PermissionConfirmListener(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val bottomDialog: CommonBottomDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val request = e0_2.e(bottomDialog)
        request.c(*fragment.deletePermissions)
        request.d(FileMorePermissionCallback(fileBean, fragment, bottomDialog))
    }
}
