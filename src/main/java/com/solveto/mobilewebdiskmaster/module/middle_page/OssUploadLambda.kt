/*
 * Uploads a local file to OSS using temporary STS credentials carried in a token result. On code
 * 200 it builds a client from those credentials and the configured endpoint, then queues a put
 * into the configured bucket, with progress and completion reported later through callbacks. Every
 * outcome posts true to expiredTime. Only success also posts false to showSuccess, and each
 * failure path shows an upload-failed toast.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import com.solveto.mobilewebdiskmaster.module.filelist.FileProgressCallback
import toast.ToastUtil
import logging.AppLogger

/**
 * Uploads a file to OSS with the STS token from the given result.
 */
suspend fun  ossUpload(
    context: Context,
    parentPath: String,
    fileName: String,
    filePath: String,
    viewModel: MiddlePageViewModel,
    it: HttpOuterResult<TokenResponse>?
) {
    // A null result or a non-200 code skips the upload entirely and falls through to the failure
    // branch below.
    if (it != null && it.code == 200) {
        val data = it.data!!
        val provider = OSSStsTokenCredentialProvider(data.accessKeyId, data.accessKeySecret, data.securityToken)
        val conf = ClientConfiguration()
        val oss = OSSClient(context.applicationContext, com.solveto.mobilewebdiskmaster.data.AppSettings.ossEndpoint, provider)

        // 构造上传请求。
        val put = PutObjectRequest(com.solveto.mobilewebdiskmaster.data.AppSettings.ossBucket, parentPath+fileName, filePath)

        // 设置进度回调。
        put.progressCallback = FileProgressCallback(viewModel, 2) as OSSProgressCallback<PutObjectRequest>
        // The object key is parentPath and fileName joined with no separator, so "docs/" and
        // "a.txt" give "docs/a.txt". asyncPutObject returns at once, and these callbacks run after
        // this function has returned.
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?
            ) {
                //服务器返回的请求id
                AppLogger.i("上传成功，请求返回id${result!!.requestId}")
                viewModel.showSuccess.postValue(false)
                viewModel.expiredTime.postValue(true)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常。
                clientExcepion?.printStackTrace()
                viewModel.expiredTime.postValue(true)
                ToastUtil.show(viewModel.app,"上传失败")
            }
        })
    } else {
        viewModel.expiredTime.postValue(true)
        ToastUtil.show(viewModel.app,"上传失败")
        // A null result has no message, so only the toast is shown.
        if (it != null) {
            AppLogger.e("get OSS token failed ==>>${it.msg}")
        }
    }
}
