/*
 * Handles the outcome of a permission request for a file action. When it is granted, VIP users get
 * the action at once and everyone else goes through the activity's check. When it is refused or
 * denied, a toast is shown.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionCallback
import toast.ToastUtil

internal class FileMorePermissionCallback(private val fileBean:HomeFileListBean,
                                          private val activity: DiskFileListActivity,
                                          private val bottomDialog: CommonBottomDialog<*>) : PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<String>, granted: Boolean) {
        if (granted) {
            // The order matters: the more dialog is dismissed, prepareFileAction() runs, and
            // selectedFile is set before execute() is called on the helper.
            if (CommonUtil.isVip()) {
                activity.moreDialog?.dismiss()
                activity.prepareFileAction()
                activity.selectedFile =fileBean
                activity.getFileActionHelper().execute()
            } else {
                activity.runWithCheck(DelayedFileOpenLambda(fileBean,activity))
            }
        }else{
            ToastUtil.show(bottomDialog, "未获得权限,无法使用该权限")
        }
    }
    /**
     * This shows the same message as the granted=false branch, so both refusal paths look the same
     * to the user.
     */
    override fun onPermissionDenied(permissions: ArrayList<String>, granted: Boolean) {
                ToastUtil.show(bottomDialog, "未获得权限,无法使用该权限")

    }
}
