package com.solveto.mobilewebdiskmaster.module.search

import android.app.Application
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import java.io.File
import java.io.IOException
import toast.ToastUtil

/**
 * The search results: the name search with the screen's sort, and the download of one result
 * (OSS token, then the OSS get into Download/AhzyDisk).
 */
class SearchResultViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    val fileList = ArrayList<HomeFileListBean>()
    val searchSuccess = MutableLiveData<Boolean>()

    /** True after a delete or rename of a result: the screen searches again. */
    val operateSuccess = MutableLiveData<Boolean>()

    /** The OSS token of the download the screen asked for; the screen then calls [download]. */
    val ossToken = MutableLiveData<TokenResponse>()
    val downloadProgress = MutableLiveData<Int>()
    val downloadFinished = MutableLiveData<Boolean>()

    /** screenType is the sort option ("A-Z" ... "最小"); at most one sort argument is set. */
    fun search(userId: String, keyword: String, screenType: String) {
        var nameSort = ""
        var timeSorts = ""
        var sizeSort = ""
        when (screenType) {
            "A-Z" -> nameSort = "asc"
            "Z-A" -> nameSort = "desc"
            "最大" -> sizeSort = "asc"
            "最小" -> sizeSort = "desc"
            "更新" -> timeSorts = "asc"
            "更早" -> timeSorts = "desc"
        }
        execute { api.searchFile(userId, keyword, nameSort, timeSorts, sizeSort) }
            .onSuccess {
                if (it?.code == 200) {
                    fileList.clear()
                    fileList.addAll(it.data.orEmpty())
                    searchSuccess.value = true
                }
            }
            .onError { handleAccountFreeSpaceError(it) }
    }

    /** The screen shows its loading dialog and sets downloadFileBean first. */
    fun downloadFile() {
        execute { api.getOssToken() }
            .onSuccess {
                val token = it?.data
                if (it?.code == 200 && token != null) ossToken.value = token else downloadFailed()
            }
            .onError { downloadFailed() }
    }

    fun fetchOssToken() = downloadFile()

    private fun downloadFailed() {
        dismissLoading()
        ToastUtil.show(app, "下载失败")
    }

    /** OSS get of [bean] into Download/AhzyDisk/<name>, with progress. */
    fun download(bean: HomeFileListBean, token: TokenResponse) {
        val provider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        val get = GetObjectRequest(AppSettings.ossBucket, bean.filePath)
        get.setProgressListener { _, current, total -> downloadProgress.postValue((current.toFloat() / total * 100).toInt()) }
        OSSClient(app, AppSettings.ossEndpoint, provider).asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                val file = File(Environment.getExternalStorageDirectory().toString() + "/Download/AhzyDisk", bean.name!!)
                try {
                    file.parentFile?.mkdirs()
                    result!!.objectContent.use { input -> file.outputStream().use { input.copyTo(it) } }
                    ToastUtil.show(app, "下载成功,下载路径：" + file.absolutePath)
                } catch (e: IOException) {
                    ToastUtil.show(app, "下载失败")
                }
                downloadFinished.postValue(true)
            }

            override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                downloadFinished.postValue(true)
                ToastUtil.show(app, "下载失败")
            }
        })
    }
}
