/*
 * Turns OSS transfer progress for a GetObjectRequest into a whole percentage and publishes it
 * through the view model's LiveData fields.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import logging.AppLogger

/**
 * OSS 下载进度回调 (GetObjectRequest)。
 * 逻辑：
 *  1. progress = (current / total) * 100，并记录日志
 *  2. 调用 downloadProgress.postValue(progress) 更新进度 LiveData
 *  3. 当 progress == 100 时，额外调用 downloadComplete.postValue(true)
 *  4. 无论何时都调用 progressUpdated.postValue(true)
 */
class UploadProgressCallback(
    private val viewModel: MiddlePageViewModel
) : OSSProgressCallback<GetObjectRequest> {

    override fun onProgress(request: GetObjectRequest, currentSize: Long, totalSize: Long) {
        // Float division then truncation: 512 of 1024 gives 50 and 1023 of 1024 gives 99, so 100
        // normally needs current to reach total.
        val progress: Int = (currentSize.toFloat() / totalSize * 100).toInt()
        AppLogger.d("下载进度：$progress")
        viewModel.downloadProgress.postValue(progress)
        if (progress == 100) {
            // Posted alongside the percentage when it reaches 100.
            viewModel.downloadComplete.postValue(true)
        }
        // Posted on every call, after the percentage.
        viewModel.progressUpdated.postValue(true)
    }
}
