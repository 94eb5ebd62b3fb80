/*
 * Handles a click in a bottom dialog by asking for the host's permissions and passing the result
 * to a callback chosen by variant. Variant 0 serves the file-list activity and one file, and any
 * other value serves the middle-page fragment.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.module.middle_page.FilePermissionCallback
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

class BottomDialogItemClickListener(
    private val dialog: CommonBottomDialog<*>,
    private val host: Any,
    private val extra: Any,
    private val variant: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Callers must pair each variant with matching host and extra types, because the casts
        // below throw ClassCastException otherwise.
        when (variant) {
            0 -> {
                val activity = host as DiskFileListActivity
                val bean = extra as HomeFileListBean
                val request = PermissionRequest.with(dialog)
                request.permission(*activity.permissions)
                request.request(FileMorePermissionCallback(bean, activity, dialog))
            }
            else -> {
                val fragment = host as MiddlePageFragment
                // Holder for a dialog of DialogAddFileFolderBinding, handed unchanged to the
                // callback.
                val bindDialog = extra as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
                val request = PermissionRequest.with(dialog)
                request.permission(*fragment.permissions)
                request.request(FilePermissionCallback(fragment, dialog as CommonBottomDialog<DialogAddFileFolderBinding>, bindDialog))
            }
        }
    }
}
