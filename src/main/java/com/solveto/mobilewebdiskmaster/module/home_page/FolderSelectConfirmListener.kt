/*
 * On a dialog button click, this requests the fragment's permissions and passes the result to
 * PermissionRequestCallback. The star-projected dialog and ref are cast to the add-folder binding
 * types that the callback needs. The generic arguments of these casts are not checked at runtime.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

class FolderSelectConfirmListener(
    val fragment: HomePageFragment,
    val dialog: CommonBottomDialog<*>,
    val dialogRef: Ref.ObjectRef<*>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val request = PermissionRequest.with(dialog)
        request.permission(*fragment.permissions)
        request.request(
            PermissionRequestCallback(
                dialogRef as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
                dialog as CommonBottomDialog<DialogAddFileFolderBinding>
            )
        )
    }
}
