/*
 * Handles the result of a permission request made from the file "more" dialog. When every
 * permission is granted, the next step depends on CommonUtil.isReady(). If it returns false, the
 * fragment queues a SelectFileRunnable to run 800 ms later. Otherwise the fragment closes the
 * dialog, shows a loading dialog, records the chosen file and asks its view model for an OSS
 * token. Any refusal ends in a toast.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.os.Handler
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionCallback
import toast.ToastUtil

class FileMorePermissionCallback(
    val fileBean: HomeFileListBean,
    val fragment: HomePageFragment,
    val dialog: CommonBottomDialog<DialogFileMoreBinding>
) : PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            val checkNetWork = CommonUtil.isReady()
            if (!checkNetWork) {
                fragment.runAfterPermission {
                    // 延迟 800ms 后执行
                    Handler().postDelayed(SelectFileRunnable(fileBean, fragment), 800)
                }
            } else {
                // The dialog is dismissed and the file is stored on the fragment before
                // fetchOssToken is called.
                fragment.moreDialog?.dismiss()
                fragment.showLoadingDialog()
                fragment.selectedFile = fileBean
                fragment.viewModel.fetchOssToken()
            }
        } else {
            // A partial grant gives the same message as an outright denial.
            ToastUtil.show(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, allGranted: Boolean) {
        ToastUtil.show(dialog, "未获得权限,无法使用该权限")
    }
}
