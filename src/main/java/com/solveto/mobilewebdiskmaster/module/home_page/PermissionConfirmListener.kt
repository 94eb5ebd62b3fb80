/*
 * Positive-button handler for a permission prompt. It requests the fragment's delete permissions
 * through the file-more bottom dialog and passes the result to FileMorePermissionCallback with the
 * same file, fragment and dialog. The button index is ignored.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionRequest

class PermissionConfirmListener(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val request = PermissionRequest.with(bottomDialog)
        request.permission(*fragment.deletePermissions)
        request.request(FileMorePermissionCallback(fileBean, fragment, bottomDialog))
    }
}
