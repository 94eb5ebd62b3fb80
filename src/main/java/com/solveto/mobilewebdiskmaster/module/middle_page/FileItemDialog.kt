/*
 * Positive button of the permission prompt shown before a download: it asks for the fragment's
 * camera and storage permissions through the more sheet, and FileMorePermissionCallback carries on
 * with the same item.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import permission.PermissionRequest

/** "立即允许" before a download: asks the permissions, then [FileMorePermissionCallback] goes on. */
class FileItemDialog(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val dialog: CommonBottomDialog<DialogFileMoreBinding>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The fragment's three permissions are spread into the request, and the callback gets the
        // same bean, fragment and sheet.
        PermissionRequest.with(dialog)
            .permission(*fragment.permissions)
            .request(FileMorePermissionCallback(bean, fragment, dialog))
    }
}
