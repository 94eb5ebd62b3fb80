package com.solveto.mobilewebdiskmaster.module.collect

import android.os.Handler
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionCallback
import toast.ToastUtil

/**
 * Handles the permission result for a file action started from the collect screen's menu dialog.
 */
class CollectPermissionCallback(
    val fileBean: HomeFileListBean,
    val activity: CollectFileListActivity,
    val dialog: CommonBottomDialog<DialogFileMoreBinding>
) :
    PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<String>, isGranted: Boolean) {
        if (isGranted) {
            // When locked, the action waits until unlockThen runs its callback, then is delayed a
            // further 800 ms.
            if (!CommonUtil.isUnlocked()) {
                // Run the file action shortly after the unlock step has finished
                activity.unlockThen {
                    val handler = Handler()
                    handler.postDelayed(
                        FileActionRunnable(
                            activity,
                            fileBean,
                            0
                        ), 800
                    )
                }
                return
            } else {
                activity.menuDialog?.dismiss()
                // selectedFile is assigned before handleSelectedFile is called.
                CollectFileListActivity.prepareFileAction(activity)
                activity.selectedFile = fileBean
                activity.obtainViewModel().handleSelectedFile()
            }
            return
        }
        // Reached only when isGranted is false. The message is the same as in onPermissionDenied.
        ToastUtil.showToast(dialog, "未获得权限,无法使用该权限")
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, isGranted: Boolean) {
        ToastUtil.showToast(dialog, "未获得权限,无法使用该权限")
    }
}
