/*
 * Routes a click on a file item to one of four actions chosen by mode: copying from the collect
 * list, forwarding a disk-list adapter's more click, downloading from the disk list, or sending a
 * file or folder operate request from search results. owner and extra are untyped, and each action
 * casts them to the pair it expects, so the constructor arguments must match the mode. Every
 * action ends by reporting the click to the Sensors Data tracker.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welsalia.base.arch.BaseViewModel
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.filelist.BottomDialogItemClickListener
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileLinearAdapter
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.filelist.FileActionDelayLambda
import com.solveto.mobilewebdiskmaster.module.filelist.PermissionDeniedClickListener
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.solveto.mobilewebdiskmaster.module.search.FileOperateError
import com.solveto.mobilewebdiskmaster.module.search.FileOperateRequest
import com.solveto.mobilewebdiskmaster.module.search.FileOperateSuccess
import com.solveto.mobilewebdiskmaster.module.search.FolderOperateError
import com.solveto.mobilewebdiskmaster.module.search.FolderOperateRequest
import com.solveto.mobilewebdiskmaster.module.search.FolderOperateSuccess
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import permission.PermissionRequest
import toast.ToastUtil
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * 文件操作点击监听器
 */
class FileActionClickListener : View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 and 2 map to their own actions, and any other value
     * falls through to deleteFromSearch.
     */
    val mode: Int
    val fileBean: HomeFileListBean
    val owner: Any
    val extra: Any

    constructor(owner: Any, bean: HomeFileListBean, extra: Any, mode: Int) {
        this.mode = mode
        fileBean = bean
        this.owner = owner
        this.extra = extra
    }

    /**
     * Fixes mode to 2, pairing a disk-list activity with its bottom dialog for the download
     * branch.
     */
    constructor(bean: HomeFileListBean, activity: DiskFileListActivity, dialog: CommonBottomDialog<*>) {
        mode = 2
        fileBean = bean
        owner = activity
        extra = dialog
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> copyFromCollectList(v)
            1 -> forwardMoreClick(v)
            2 -> downloadFromDiskList(v)
            else -> deleteFromSearch(v)
        }
    }

    private fun copyFromCollectList(v: View?) {
        val activity = owner as CollectFileListActivity
        val moreDialog = extra as CommonBottomDialog<*>
        activity.bottomDialog?.dismiss()
        // A name made of non-blank characters, a dot, then more non-blank characters counts as a
        // file. For example, "report.pdf" passes 1 and "photos" passes 2. Both calls need a
        // non-null id.
        if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
            MoveCopyFileActivity.MoveCopyLauncher.start(fileBean.id!!, 2, 1, moreDialog)
        } else {
            MoveCopyFileActivity.MoveCopyLauncher.start(fileBean.id!!, 2, 2, moreDialog)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun forwardMoreClick(v: View?) {
        val adapter = owner as DiskFileLinearAdapter
        val holder = extra as DiskFileLinearAdapter.SelectViewHolder
        // Hands the bean and the holder's item view to the adapter's callback, and nothing is
        // called if no callback is set.
        adapter.moreClickListener?.invoke(fileBean, holder.rlItem)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun downloadFromDiskList(v: View?) {
        val moreDialog = extra as CommonBottomDialog<*>
        val activity = owner as DiskFileListActivity
        // An empty or null filePath only shows a toast.
        if (TextUtils.isEmpty(fileBean.filePath)) {
            ToastUtil.show(moreDialog, "文件不存在")
        } else if (PermissionRequest.hasPermissions(activity, *activity.permissions)) {
            // When a_2.c() is false, the work goes to runWithCheck as a FileActionDelayLambda.
            // Otherwise the bottom dialog closes, the progress dialog opens and the chosen file is
            // recorded before saveFile starts.
            if (!com.welsalia.common.util.a_2.c()) {
                activity.runWithCheck(FileActionDelayLambda(fileBean, activity))
            } else {
                activity.bottomDialog?.dismiss()
                DiskFileListActivity.showProgressDialog(activity)
                activity.currentFile = fileBean
                activity.getViewModel().saveFile()
            }
        } else {
            // Without the permissions, the user is asked first, and both buttons receive the
            // bottom dialog and code 0.
            AlertDialog.Builder(activity).apply {
                setMessage("为了保障文件下载功能正常使用需申请储存权限,是否立即允许?")
                setNegativeButton("取消", PermissionDeniedClickListener(moreDialog, 0))
                setPositiveButton("立即允许", BottomDialogItemClickListener(moreDialog, activity, fileBean, 0))
            }.show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun deleteFromSearch(v: View?) {
        // The ref may hold no dialog yet, so dismiss runs only when its element is set.
        val ref = owner as Ref.ObjectRef<*>
        val activity = extra as SearchResultActivity
        (ref.element as CommonBindDialog<*>?)?.dismiss()
        val ids = arrayListOf(fileBean.id!!)
        val model = activity.getViewModel()
        val userId = activity.userId
        val screenType = activity.screenType
        // 按筛选类型确定排序方式，未选用的排序项传空串
        var nameSort = ""
        var timeSort = ""
        var sizeSort = ""
        // Only one of the three sort fields gets a value, and an unrecognised screenType leaves
        // all three empty. For example, "Z-A" gives nameSort "desc".
        when (screenType) {
            "A-Z" -> nameSort = "asc"
            "Z-A" -> nameSort = "desc"
            "最大" -> sizeSort = "asc"
            "最小" -> sizeSort = "desc"
            "更新" -> timeSort = "asc"
            "更早" -> timeSort = "desc"
        }
        // The same file-name test as the copy branch picks the file or folder request, and each
        // request's success and error handlers get null as their last argument.
        if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
            val request = model.execute(FileOperateRequest(model, userId, ids, nameSort, timeSort, sizeSort, null))
            request.onSuccess(FileOperateSuccess(model, null))
            request.onError(FileOperateError(null))
        } else {
            val request = model.execute(FolderOperateRequest(model, userId, ids, nameSort, timeSort, sizeSort, null))
            request.onSuccess(FolderOperateSuccess(model, null))
            request.onError(FolderOperateError(null))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
