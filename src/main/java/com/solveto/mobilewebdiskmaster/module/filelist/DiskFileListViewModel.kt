package com.solveto.mobilewebdiskmaster.module.filelist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.solveto.mobilewebdiskmaster.data.AppSettings
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import com.welsalia.common.data.bean.AhzyGlobalLiveData

/**
 * The list of one disk type, page by page, and the download of its files.
 */
class DiskFileListViewModel(app: Application, val api: MyApi) : MYBaseViewModel(app) {

    var pageNum = 1
    val pageSize = 10
    val fileList: MutableList<HomeFileListBean> = arrayListOf()

    /** The file the download acts on. */
    var selectedFile: HomeFileListBean? = null

    val resultLiveData = MutableLiveData<Boolean>()
    val renameSuccess = MutableLiveData<Boolean>()
    val createFolderSuccess = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<Int>()
    val downloadFinished = MutableLiveData<Boolean>()
    val downloading = MutableLiveData<Boolean>()
    val downloadDone = MutableLiveData<Boolean>()

    /** A refresh starts again at the first page and replaces the list; load more appends the next page. */
    fun loadFileList(userId: String, fileType: String, folderId: String, isLoadMore: Boolean) {
        pageNum = if (isLoadMore) pageNum + 1 else 1
        showLoading()
        execute { FileListByTypeFetcher(this@DiskFileListViewModel, fileType, userId, "", "", "").fetch() }
            .onSuccess {
                if (!isLoadMore) fileList.clear()
                FileListLoadedHandler(this@DiskFileListViewModel).handle(it)
            }
            .onError { FreeSpaceErrorHandler(this@DiskFileListViewModel).handle(it) }
    }

    /** Disk type 6: the recent uploads. */
    fun loadTypeSixList(userId: String, folderId: String) {
        showLoading()
        execute { RecentUploadListFetcher(this@DiskFileListViewModel, userId, "", "", "").fetch() }
            .onSuccess { FileListRefreshHandler(this@DiskFileListViewModel).handle(it) }
            .onError { RecentUploadListErrorHandler(this@DiskFileListViewModel).handle(it) }
    }

    /** Disk type 7: the recent scans. */
    fun loadTypeSevenList(userId: String, folderId: String) {
        showLoading()
        execute { RecentScanListFetcher(this@DiskFileListViewModel, userId, "", "", "").fetch() }
            .onSuccess { FileListResultHandler(this@DiskFileListViewModel).handle(it) }
            .onError { RecentScanListErrorHandler(this@DiskFileListViewModel).handle(it) }
    }

    /** Downloads the listed file [fileId]. */
    fun downloadFile(userId: String, fileId: String) {
        selectedFile = fileList.find { it.id == fileId }
        saveFile()
    }

    fun openFileById(userId: String, fileId: String) = downloadFile(userId, fileId)

    fun loadFirstPage() = saveFile()

    /**
     * OSS token, then the OSS get of [selectedFile] into Download/AhzyDisk; progress and the end
     * reach the screen through FileProgressCallback and FileDownloadCallback.
     */
    fun saveFile() {
        val bean = selectedFile ?: return
        val callback = FileDownloadCallback(bean.name!!, this)
        execute { api.getOssToken() }
            .onSuccess { result ->
                val token = result?.data
                if (result?.code == 200 && token != null) {
                    val provider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
                    val oss = OSSClient(app, AppSettings.ossEndpoint, provider)
                    val get = GetObjectRequest(AppSettings.ossBucket, bean.filePath)
                    @Suppress("UNCHECKED_CAST")
                    get.setProgressListener(FileProgressCallback(this@DiskFileListViewModel, 1) as OSSProgressCallback<GetObjectRequest>)
                    oss.asyncGetObject(get, callback)
                } else {
                    callback.onFailure(null, null, null)
                }
            }
            .onError { callback.onFailure(null, null, null) }
    }

    /** The signed-in user's free space; a failure is logged. */
    fun loadFreeSpace() {
        execute { api.getAccountFreeSpace(AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()) }
            .onError { AccountFreeSpaceErrorLogger()(this, it) }
    }
}
