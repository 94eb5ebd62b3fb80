/*
 * Receives the outcome of an OSS object download and writes the object stream to a file under
 * Download/AhzyDisk on external storage. Before any bytes are written, the target must stay inside
 * that folder and its parent must be made. The bytes are then copied in 4096-byte chunks. A copy
 * error deletes the partial file. Copy errors, rejected paths and request failures each post true
 * to the view model's downloadFailed and show a toast. The view model supplies the app context for
 * the toasts.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.AppLogger
import toast.ToastUtil

class FileDownloadCallback(
    private val fileName: String,
    private val viewModel: HomePageViewModel
) :
    OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        val input = result?.objectContent
        AppLogger.w("下载成功，请求返回id" + result?.requestId)
        val rootDir = Environment.getExternalStorageDirectory().toString() + "/Download"
        // A null result or null content ends the callback quietly: no file, no toast and no
        // failure flag.
        if (input != null) {
            val diskDirPath = rootDir + "/AhzyDisk"
            val diskDir = File(diskDirPath)
            val file = File(diskDir, fileName)
            // Both checks must pass before writing; a rejected name or an I/O error while
            // preparing the file takes the failure branch without copying.
            if (isInsideDir(diskDir, file) && makeParentDir(file)) {
                var ossClient: FileOutputStream? = null
                try {
                    val buffer = ByteArray(4096)
                    ossClient = file.outputStream()
                    var len = 0
                    // read returns -1 at end of stream, and each write uses only len bytes, so a
                    // final short read of 100 bytes writes 100, not 4096.
                    while (input.read(buffer).also { len = it } != -1) {
                        ossClient.write(buffer, 0, len)
                    }
                    ossClient.flush()
                    ToastUtil.show(viewModel.app, "下载成功,下载路径：" + file.absolutePath)
                    AppLogger.w("下载成功,下载路径：" + file.absolutePath)
                } catch (ex: IOException) {
                    AppLogger.w("下载失败：" + ex.message)
                    // Removes the partly written file so a failed download does not leave a
                    // truncated copy.
                    file.delete()
                    viewModel.downloadFailed.postValue(true)
                    ToastUtil.show(viewModel.app, "下载失败")
                } finally {
                    // Runs after success or error; ossClient is still null if outputStream itself
                    // threw.
                    try {
                        input.close()
                        ossClient?.close()
                    } catch (e: IOException) {
                        // a failure while closing the streams is ignored
                    }
                }
            } else {
                // The unread object stream is closed here too, because the finally above only
                // covers the copy branch.
                try {
                    input.close()
                } catch (e: IOException) {
                    // a failure while closing the stream is ignored
                }
                viewModel.downloadFailed.postValue(true)
                ToastUtil.show(viewModel.app, "下载失败")
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. and links, so a fileName like ../x gives false.
     * The trailing separator stops a sibling such as AhzyDisk2 from passing the prefix test, and a
     * canonicalization error also gives false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalFile.path
            file.canonicalFile.path.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Creates the parent folders if absent. An existing target is deleted and later recreated by
     * outputStream; otherwise an empty file is created. Returns false only on IOException.
     */
    private fun makeParentDir(file: File): Boolean {
        try {
            if (!file.parentFile?.exists()!!) {
                file.parentFile?.mkdirs()
            }
            if (file.exists()) {
                file.delete()
            } else {
                file.createNewFile()
            }
        } catch (e: IOException) {
            return false
        }
        return true
    }

    override fun onFailure(
        request: GetObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Only the client exception's stack trace is printed; the service exception is not logged.
        clientException?.printStackTrace()
        viewModel.downloadFailed.postValue(true)
        ToastUtil.show(viewModel.app, "下载失败")
    }
}
