package com.solveto.mobilewebdiskmaster.module.home_page

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * OSS upload progress: posts the percentage (0-100) to sizeLiveData, which drives the progress dialog.
 */
class UploadProgressCallback(private val viewModel: HomePageViewModel) : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        viewModel.sizeLiveData.postValue((currentSize.toFloat() / totalSize * 100).toInt())
    }
}
