/*
 * Takes the server's token response, builds an OSS client from its STS credentials, and starts an
 * asynchronous put of the local file. Progress and completion are reported only through the view
 * model's LiveData. Every failure path posts true to `selectionState` and shows a failure toast.
 * Success posts false to `removeDone` and true to `selectionState`.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import logging.AppLogger
import toast.ToastUtil

// Uploads a file to OSS with the STS token returned by the server.
class OssUploadAction(
    private val context: Context,
    private val parentPath: String,
    private val fileName: String,
    private val filePath: String,
    private val viewModel: HomePageViewModel
) {
    fun run(result: HttpOuterResult<TokenResponse>?) {
        // Only a non-null result with code 200 starts an upload. A null result or any other code
        // goes to the else branch.
        if (result != null && result.code == 200) {
            val data = result.data!!
            val credentialProvider = OSSStsTokenCredentialProvider(
                data.accessKeyId, data.accessKeySecret, data.securityToken
            )
            val conf = ClientConfiguration()
            val oss = OSSClient(
                context.applicationContext,
                com.solveto.mobilewebdiskmaster.data.AppSettings.ossEndpoint,
                credentialProvider
            )
            // The object key is plain concatenation, so `parentPath` must already end with any
            // separator it needs. For example, "docs/" + "a.txt" gives "docs/a.txt".
            val put = PutObjectRequest(
                com.solveto.mobilewebdiskmaster.data.AppSettings.ossBucket,
                parentPath + fileName,
                filePath
            )
            put.progressCallback = UploadProgressCallback(viewModel)
            // `asyncPutObject` returns at once, and the callbacks may run off the main thread.
            // This is why they use `postValue`, which is allowed from any thread.
            oss.asyncPutObject(put, OssUploadCallback(viewModel))
        } else {
            viewModel.selectionState.postValue(true)
            // Uses the fixed failure text when the result is null or its msg is null.
            ToastUtil.show(viewModel.application, result?.msg ?: "上传失败")
            if (result != null) {
                AppLogger.i("get OSS token failed ==>>" + result.msg)
            }
        }
    }
    
    /**
     * Completion handler for the put. It only signals the view model and shows toasts, and it
     * never touches views directly.
     */
    class OssUploadCallback(private val viewModel: HomePageViewModel) : 
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(
            request: PutObjectRequest?,
            result: PutObjectResult
        ) {
            AppLogger.i("上传成功，请求返回id" + result.requestId)
            viewModel.removeDone.postValue(false)
            viewModel.selectionState.postValue(true)
        }
        
        // Either exception may be null, depending on where the upload failed.
        override fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            // Only the client-side exception is printed here.
            clientException?.printStackTrace()
            viewModel.selectionState.postValue(true)
            ToastUtil.show(viewModel.application, "上传失败")
        }
    }
}
