/*
 * Receives the result of an OSS object download and writes it to a file named fileName in the
 * Download/AhzyDisk folder on external storage. A failure reported by OSS, or an IOException while
 * preparing or writing the file, posts true to the view model's downloadDone and shows a failure
 * toast. A finished copy shows its path in a toast and the log.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.os.Environment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.AppLogger
import toast.ToastUtil

class FileDownloadCallback(
    private val fileName: String,
    private val viewModel: DiskFileListViewModel
) : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        clientException?.printStackTrace()
        viewModel.downloadDone.postValue(true)
        ToastUtil.show(viewModel.application, "下载失败")
    }

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        val requestId = result?.requestId
        AppLogger.i("下载成功，请求返回id$requestId")
        // If the result or its content is null, nothing is written and no message is shown.
        val inputStream = result?.objectContent
        val DIR_PATH = Environment.getExternalStorageDirectory()
            .toString() + "/Download"
        if (inputStream != null) {
            val file = File(
                DIR_PATH + "/AhzyDisk",
                fileName,
            )
            try {
                // Missing parent folders are created first. An existing file is deleted, and the
                // FileOutputStream below creates it again, so an earlier download with the same
                // name is replaced rather than appended to.
                if (!file.parentFile?.exists()!!) {
                    file.parentFile?.mkdirs()
                }
                if (file.exists()) {
                    file.delete()
                } else {
                    file.createNewFile()
                }
            } catch (e: IOException) {
                // If the file can't be prepared, the stream is closed and the download fails.
                try {
                    inputStream.close()
                } catch (e2: IOException) {
                    // a failure while closing the stream is ignored
                }
                viewModel.downloadDone.postValue(true)
                ToastUtil.show(viewModel.application, "下载失败")
                return
            }

            var bufferOut: FileOutputStream? = null
            try {
                val buffer = ByteArray(4096)
                bufferOut = FileOutputStream(file)
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream. Each
                // write uses byteCount, so a short final chunk of, say, 1000 bytes writes only
                // those bytes.
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount == -1) {
                        break
                    }
                    bufferOut.write(buffer, 0, byteCount)
                }
                bufferOut.flush()
                ToastUtil.show(
                    viewModel.application,
                    "下载成功,下载路径：" + file.absolutePath,
                )
                AppLogger.i("下载成功,下载路径：" + file.absolutePath)
            } catch (e: IOException) {
                AppLogger.i("下载失败：" + e.message)
                viewModel.downloadDone.postValue(true)
                ToastUtil.show(viewModel.application, "下载失败")
            } finally {
                // Both streams are closed whether the copy finished or failed.
                try {
                    inputStream.close()
                    bufferOut?.close()
                } catch (e: IOException) {
                    // failures while closing the streams are ignored
                }
            }
        }
    }
}
