/*
 * On a dialog button click, this requests the fragment's permissions and hands the result to
 * AddFolderPermissionCallback. That callback gets the fragment, the dialog cast to the add-folder
 * binding, and a ref whose content may be null. The generic arguments of these casts are not
 * checked at runtime.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

class MoveTargetConfirmListener(
    val fragment: HomePageFragment,
    val dialog: CommonBottomDialog<*>,
    val dialogRef: Ref.ObjectRef<*>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val request = PermissionRequest.with(dialog)
        request.permission(*fragment.permissions)
        request.request(
            AddFolderPermissionCallback(
                fragment,
                dialog as CommonBottomDialog<DialogAddFileFolderBinding>,
                dialogRef as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
            )
        )
    }
}
