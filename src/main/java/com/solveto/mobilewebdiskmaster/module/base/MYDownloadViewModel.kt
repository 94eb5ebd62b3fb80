package com.solveto.mobilewebdiskmaster.module.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.module.collect.FileDownloadCallback

/** A view model whose screen downloads one file with a progress dialog (collect, files tab, search). */
open class MYDownloadViewModel(app: Application) : MYBaseViewModel(app) {

    val downloadProgress = MutableLiveData<Int>()

    /** Posted when the download ends, saved or failed: the screen dismisses its progress dialog. */
    val dialogDismiss = MutableLiveData<Boolean>()

    /** OSS get of [bean] into Download/AhzyDisk/<name> through [FileDownloadCallback]. */
    fun download(
        bean: HomeFileListBean,
        token: TokenResponse,
        progress: OSSProgressCallback<GetObjectRequest> = OSSProgressCallback { _, current, total ->
            downloadProgress.postValue((current.toFloat() / total * 100).toInt())
        }
    ) {
        val provider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        val get = GetObjectRequest(AppSettings.ossBucket, bean.filePath)
        get.setProgressListener(progress)
        OSSClient(app, AppSettings.ossEndpoint, provider).asyncGetObject(get, FileDownloadCallback(bean.name!!, this))
    }
}
