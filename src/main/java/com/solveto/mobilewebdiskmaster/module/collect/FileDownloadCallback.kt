/*
 * Receives the result of an OSS object download and writes the stream into a subfolder of the
 * external Download directory under the given name. Success or failure is reported by a toast and
 * by posting true to the view model's dialogDismiss. The exception is a result with no content,
 * where nothing is posted.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.solveto.mobilewebdiskmaster.module.base.MYDownloadViewModel
import logging.AppLogger
import toast.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 文件下载回调
 */
class FileDownloadCallback(
    private val fileName: String,
    private val viewModel: MYDownloadViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        AppLogger.i("下载成功，请求返回id" + result?.requestId)
        var input: InputStream? = null
        input = result?.objectContent
        val downloadPath = Environment.getExternalStorageDirectory().toString() + "/Download"
        var out: FileOutputStream? = null
        if (input != null) {
            val baseDir = File(downloadPath + "/AhzyDisk")
            val file = File(baseDir, fileName)
            try {
                // The canonical path must lie strictly inside baseDir: a name like "../x" resolves
                // to Download/x, fails the prefix check and is rejected before any file is
                // touched.
                if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                    AppLogger.i("下载失败：无效的文件名 " + fileName)
                    input.close()
                    viewModel.dialogDismiss.postValue(true)
                    ToastUtil.show(viewModel.application,"下载失败")
                    return
                }
                if (!file.parentFile?.exists()!!) {
                    file.parentFile?.mkdirs()
                }
                // An existing file is deleted and not recreated here; the FileOutputStream below
                // creates it again and writes from the start.
                if (file.exists()) {
                    file.delete()
                } else {
                    file.createNewFile()
                }
                try {
                    out = FileOutputStream(file)
                    val buffer = ByteArray(4096)
                    var ch = 0
                    // Copies in 4096-byte chunks until read returns -1; a 10000-byte object is
                    // written as 4096, 4096 and 1808 bytes.
                    while (input.read(buffer).also { ch = it } != -1) {
                        out.write(buffer, 0, ch)
                    }
                    out.flush()
                    ToastUtil.show(viewModel.application,"下载成功,下载路径：" + file.absolutePath)
                    viewModel.dialogDismiss.postValue(true)
                    AppLogger.i("下载成功,下载路径：" + file.absolutePath)
                } catch (e: IOException) {
                    AppLogger.i("下载失败：" + e.message)
                    viewModel.dialogDismiss.postValue(true)
                    ToastUtil.show(viewModel.application,"下载失败")
                } finally {
                    // Runs after both success and failure of the copy; an IOException thrown while
                    // closing is caught by the outer handler, which closes input again and posts
                    // the failure.
                    input.close()
                    out?.close()
                }
            } catch (e1: IOException) {
                // 创建文件或关闭流失败时关闭输入流并提示下载失败
                try {
                    input.close()
                } catch (e2: IOException) {
                    // 再次关闭失败时不做处理
                }
                viewModel.dialogDismiss.postValue(true)
                ToastUtil.show(viewModel.application,"下载失败")
                return
            }
        }
    }

    /**
     * Only the client exception's stack trace is printed and a service exception is not logged,
     * but both cases dismiss the dialog and show the failure toast.
     */
    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        clientException?.printStackTrace()
        viewModel.dialogDismiss.postValue(true)
        ToastUtil.show(viewModel.application,"下载失败")
    }
}
