package com.solveto.mobilewebdiskmaster.module.middle_page

import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionCallback
import toast.ToastUtil

/**
 * Permission callback for the file-more bottom dialog actions.
 * On grant when not unlocked: runs the delayed file action after the check.
 * On grant when unlocked: closes the dialog and requests the file action.
 * On deny: toast permission denied.
 */
class FileMorePermissionCallback(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val dialog: CommonBottomDialog<DialogFileMoreBinding>
) : PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<String>, isAll: Boolean) {
        // A partial grant (isAll false) is handled like a denial, with the same toast.
        if (isAll) {
            if (!CommonUtil.isUnlocked()) {
                // While locked, the action runs only after showRewardAd, then opens after an
                // 800ms delay.
                fragment.showRewardAd(DelayedFileOpenAction(fileBean, fragment))
            } else {
                // Unlocked: the dialog closes first, and pendingFileBean is set before the file
                // action is requested.
                fragment.moreDialog?.dismiss()
                fragment.showLoadingDialog()
                fragment.downloadFile = fileBean
                fragment.getViewModel().requestDownload()
            }
        } else {
            ToastUtil.show(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, onlyCallbackIfAllDenied: Boolean) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }
}
