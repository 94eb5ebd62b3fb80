/*
 * Serves two roles chosen by its constructor arguments: an OSS transfer progress callback and a
 * load-more listener for the file list. For progress, type 1 treats target as
 * DiskFileListViewModel and posts the download percentage, finish and downloading flags; any other
 * type treats target as MiddlePageViewModel and posts the upload percentage and uploading flag.
 * For load-more, target must be the DiskFileListActivity, and the list reloads with the activity's
 * load-more flag set. A target of the wrong type throws ClassCastException at its cast.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import refreshtask.LoadMoreFinishTask

/**
 * 文件下载/上传进度回调，同时作为文件列表的上拉加载监听
 * @param target 下载时为 DiskFileListViewModel，上传时为 MiddlePageViewModel，加载更多时为 DiskFileListActivity
 * @param type 为 1 时处理下载进度，其余处理上传进度
 */
class FileProgressCallback(private val target: Any, private val type: Int) : OnLoadMoreListener,
    OSSProgressCallback<OSSRequest> {

    override fun onProgress(request: OSSRequest?, currentSize: Long, totalSize: Long) {
        when (type) {
            1 -> {
                // The cast throws if request is a non-null object of another request type; a null
                // request passes.
                request as GetObjectRequest?
                val fileViewModel = target as DiskFileListViewModel
                // Example: 512 of 2048 bytes gives 25.0, then 25. Since 99.9 truncates to 99, 100
                // appears only once currentSize reaches totalSize; a totalSize of 0 makes the
                // division non-finite, which toInt turns into 0 or Int.MAX_VALUE.
                val progress = (currentSize.toFloat() / totalSize * 100).toInt()
                AppLogger.d("下载进度：${progress}")
                fileViewModel.downloadProgress.postValue(progress)
                if (progress == 100) {
                    fileViewModel.downloadFinished.postValue(true)
                }
                // Posted on every callback, including the one that reports 100.
                fileViewModel.downloading.postValue(true)
            }
            else -> {
                request as PutObjectRequest?
                val fileViewModel = target as MiddlePageViewModel
                val progress = (currentSize.toFloat() / totalSize * 100).toInt()
                fileViewModel.uploadProgress.postValue(progress)
                fileViewModel.uploading.postValue(true)
            }
        }
    }

    /**
     * 上拉加载更多操作
     * @param refreshLayout 刷新布局
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val layout = refreshLayout as SmartRefreshLayout
        val context = target as DiskFileListActivity
        // Re-enables loading more before the request, so an earlier no-more-data state does not
        // block this page.
        layout.setNoMoreData(false)
        layout.setEnableLoadMore(true)
        layout.postDelayed(LoadMoreFinishTask(layout, 0, false), 1500)
        // Set to true before the call, so loadFileList is told this is a load-more request.
        context.isLoadMore = true
        if (context.diskType == 6) {
            context.getViewModel().loadTypeSixList(
                context.userId, context.folderId
            )
        } else if (context.diskType == 7) {
            context.getViewModel().loadTypeSevenList(
                context.userId, context.folderId
            )
        } else {
            context.getViewModel().loadFileList(
                context.userId, context.diskType.toString(), context.folderId, context.isLoadMore
            )
        }
    }
}
