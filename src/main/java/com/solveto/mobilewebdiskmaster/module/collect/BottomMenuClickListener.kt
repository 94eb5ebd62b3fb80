/*
 * Handles a tap in a file's bottom menu, branching on which activity built the listener. From the
 * collected-file list it checks the file path and storage permissions, then starts a download
 * either at once or after a reward ad. Without permission it asks the user first and hands the
 * confirm button to ConfirmPermissionClickListener. From search results it closes the sheet and
 * opens the move/copy screen for names that look like files.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import permission.PermissionRequest
import toast.ToastUtil
import java.util.regex.Pattern

/**
 * 底部弹窗的点击事件
 */
class BottomMenuClickListener : View.OnClickListener {
    private var fileBean: HomeFileListBean? = null
    private var activity: MYBaseActivity<*, *>? = null
    private var bottomDialog: CommonBottomDialog<*>? = null
    /**
     * 0 when built from CollectFileListActivity, 1 when built from SearchResultActivity; onClick
     * casts activity by this value, so it must match the constructor used.
     */
    private var kind = 0

    constructor(fileBean: HomeFileListBean, activity: CollectFileListActivity, bottomDialog: CommonBottomDialog<*>) {
        this.fileBean = fileBean
        this.activity = activity
        this.bottomDialog = bottomDialog
        kind = 0
    }

    constructor(fileBean: HomeFileListBean, activity: SearchResultActivity, bottomDialog: CommonBottomDialog<*>) {
        this.fileBean = fileBean
        this.activity = activity
        this.bottomDialog = bottomDialog
        kind = 1
    }

    override fun onClick(v: View?) {
        when(kind){
            0->{
                val activity = activity as CollectFileListActivity

                if (TextUtils.isEmpty(fileBean!!.filePath)) {
                    ToastUtil.show(bottomDialog, "文件不存在")
                } else if (PermissionRequest.hasPermissions(activity, *activity.storagePermissions)) {
                    // With ads enabled, the download steps run 800 ms after the reward ad
                    // callback; otherwise they run at once. Either way the sheet closes, a loading
                    // dialog shows and downloadFileBean is set before downloadFile is called.
                    if(!CommonUtil.isAdDisabled()){
                        activity.showRewardAd {
                            Handler().postDelayed(Runnable {
                                activity.bottomSheet?.dismiss()
                                activity.showLoadingDialog()
                                activity.downloadFileBean = fileBean!!
                                activity.viewModel.downloadFile()
                            }, 800)
                        }
                    }else{
                        activity.bottomSheet?.dismiss()
                        activity.showLoadingDialog()
                        activity.downloadFileBean = fileBean!!
                        activity.viewModel.downloadFile()
                    }
                }else{
                    //没有权限申请权限
                    AlertDialog.Builder(activity)
                        .setMessage("为了保障文件下载功能正常使用需申请储存权限,是否立即允许?")
                        .setNegativeButton(
                            "取消"
                        ) { _, _ ->
                            ToastUtil.show(
                                bottomDialog,
                                "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能"
                            )
                        }
                        .setPositiveButton("立即允许",
                            ConfirmPermissionClickListener(bottomDialog!!, activity, fileBean!!))
                        .show()
                }
            }else->{
            val activity = activity as SearchResultActivity
            activity.bottomSheet?.dismiss()
            // Only names with a dot between non-whitespace runs count as files: "report.pdf"
            // matches, while "photos" and "my file.txt" do not, and non-matching entries only
            // close the sheet.
            if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean!!.name)) { //文件
                MoveCopyFileActivity.MoveCopyLauncher.start(
                    fileBean!!.id!!,
                    1,
                    1,
                    bottomDialog
                )
            }
        }
        }
    }

}
