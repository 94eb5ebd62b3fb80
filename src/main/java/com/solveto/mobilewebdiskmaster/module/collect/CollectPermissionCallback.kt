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
    val dialog: CommonBottomDialog<*>
) :
    PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<String>, isGranted: Boolean) {
        if (isGranted) {
            // When locked, the action waits until showRewardAd runs its callback, then is delayed a
            // further 800 ms.
            if (!CommonUtil.isUnlocked()) {
                // Run the file action shortly after the unlock step has finished
                activity.showRewardAd {
                    Handler().postDelayed(
                        FileActionRunnable(
                            activity,
                            fileBean,
                        ), 800
                    )
                }
                return
            } else {
                activity.bottomSheet?.dismiss()
                // downloadFileBean is assigned before downloadFile is called.
                activity.showLoadingDialog()
                activity.downloadFileBean = fileBean
                activity.viewModel.downloadFile()
            }
            return
        }
        // Reached only when isGranted is false. The message is the same as in onPermissionDenied.
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, isGranted: Boolean) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }
}
