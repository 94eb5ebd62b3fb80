/*
 * Runs when the user confirms a storage-permission prompt, requesting the permissions and passing
 * the outcome to a callback. Kind 0 requests the collected-file activity's storagePermissions with
 * a CollectPermissionCallback for the chosen file. Any other kind requests the middle-page
 * fragment's permissions with a FolderPermissionCallback that receives the add-folder dialog and
 * its holder.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.content.DialogInterface
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.module.middle_page.FolderPermissionCallback
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

/**
 * 权限
 */
class ConfirmPermissionClickListener : DialogInterface.OnClickListener {
    private var fileBean: HomeFileListBean? = null
    private var activity: CollectFileListActivity? = null
    private var bottomDialog: CommonBottomDialog<*>? = null
    private var sdcardMiddlePageFragment: MiddlePageFragment? = null
    private var ref: Ref.ObjectRef<*>? = null

    private var kind = 0

    constructor(bottomDialog: CommonBottomDialog<*>, activity: CollectFileListActivity, fileBean: HomeFileListBean) {
        this.bottomDialog = bottomDialog
        this.activity = activity
        this.fileBean = fileBean
        kind = 0
    }

    /**
     * Callers must pass a non-zero kind here, because branch 0 dereferences activity and fileBean,
     * which this constructor leaves null.
     */
    constructor(bottomDialog: CommonBottomDialog<*>, fragment: MiddlePageFragment, ref: Ref.ObjectRef<*>, kind: Int) {
        this.bottomDialog = bottomDialog
        this.sdcardMiddlePageFragment = fragment
        this.ref = ref
        this.kind = kind
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind){
            0->{
                PermissionRequest.with(bottomDialog)
                    .permission(*activity!!.storagePermissions)
                    .request(CollectPermissionCallback(fileBean!!, activity!!, bottomDialog!!))
            }else->{
            // The casts to the DialogAddFileFolderBinding types check only the raw class at
            // runtime, so callers must supply that dialog and a holder of it.
            PermissionRequest.with(bottomDialog)
                .permission(*sdcardMiddlePageFragment!!.permissions)
                .request(
                    FolderPermissionCallback(
                        sdcardMiddlePageFragment!!,
                        bottomDialog as CommonBottomDialog<DialogAddFileFolderBinding>,
                        ref as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
                    )
                )
        }
        }
    }

}
