package com.solveto.mobilewebdiskmaster.module.search

import android.os.Handler
import android.os.Looper
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.collect.FileActionRunnable
import com.welsalia.common.util.CommonUtil
import toast.ToastUtil

/** Download of a search result after the reward ad: FileActionRunnable's steps, 800 ms later. */
class FileDownloadAction(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).postDelayed(FileActionRunnable(activity, fileBean), 800)
    }
}

/** Storage permission granted: the download goes on as with the permission held (home_page.SearchItemClickListener). */
class PermissionGrantedAction(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
) : () -> Unit {
    override fun invoke() {
        if (!CommonUtil.isVip()) {
            activity.runWithVipCheck(FileDownloadAction(fileBean, activity))
        } else {
            FileActionRunnable(activity, fileBean).run()
        }
    }
}

/** Storage permission refused. */
class PermissionDeniedHandler(private val owner: CommonBottomDialog<*>) : () -> Unit {
    override fun invoke() {
        ToastUtil.show(owner, "未获得权限,无法使用该权限")
    }
}
