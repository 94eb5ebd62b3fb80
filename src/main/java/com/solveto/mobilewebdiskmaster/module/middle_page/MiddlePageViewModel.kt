package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.bean.UploadFileBean
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYDownloadViewModel
import com.solveto.mobilewebdiskmaster.widget.sortArgs
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.CoroutineContext
import toast.ToastUtil

/**
 * The Files tab: the current folder's list (root by user id, any other folder by its id), the
 * upload into it and the download of one file.
 */
class MiddlePageViewModel(app: Application, val api: MyApi) : MYDownloadViewModel(app), CoroutineScope {

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    val fileList = ArrayList<HomeFileListBean>()
    val fileListLoaded = MutableLiveData<Boolean>()
    val collectSuccess = MutableLiveData<Boolean>()
    val renameResult = MutableLiveData<Boolean>()
    val operationSuccess = MutableLiveData<Boolean>()
    val uploadCheckSuccess = MutableLiveData<Boolean>()
    val expiredTime = MutableLiveData<Boolean>()
    val showSuccess = MutableLiveData<Boolean>()
    val uploadProgress = MutableLiveData<Int>()
    val uploading = MutableLiveData<Boolean>()
    val progressUpdated = MutableLiveData<Boolean>()

    /** Set at 100% by [UploadProgressCallback] and at the end by the download: one field. */
    val downloadComplete get() = dialogDismiss

    /** The STS token for the download the screen asked for. */
    val downloadToken = MutableLiveData<TokenResponse>()

    fun loadRootFiles(userId: String, sortType: String) {
        showLoading()
        val (n, t, s) = sortArgs(sortType)
        execute { LoadMyFileListLambda(this@MiddlePageViewModel, userId, n, t, s)() }
            .onSuccess { RootFileListResultHandler(this@MiddlePageViewModel)(it) }
            .onError { FileListLoadErrorHandler(this@MiddlePageViewModel)(it) }
    }

    fun loadFolderFiles(folderId: String, sortType: String) {
        showLoading()
        val (n, t, s) = sortArgs(sortType)
        execute { FetchFileListCoroutine(this@MiddlePageViewModel, folderId, n, t, s)() }
            .onSuccess { FileListResultHandler(this@MiddlePageViewModel).invoke(it) }
            .onError { FileListLoadErrorHandler(this@MiddlePageViewModel)(it) }
    }

    /** A file is the end of the tree: there is nothing to load for it. */
    fun selectFile(rootId: String, fileId: String) = Unit

    /** Asks the space check for [localPath] going into the folder whose key prefix is [parentPath]. */
    fun checkUpload(userId: String, parentPath: String, localPath: String, sortType: String) {
        val file = File(localPath)
        val (n, t, s) = sortArgs(sortType)
        execute {
            CheckUploadFileLambda(
                this@MiddlePageViewModel, userId, parentPath + file.name,
                listOf(UploadFileBean(file.name, file.length())), n, t, s
            )()
        }
            .onSuccess { UploadResultHandler(this@MiddlePageViewModel)(it) }
            .onError { FileActionErrorLogger()(it) }
    }

    fun upload(parentPath: String, localPath: String) {
        execute { OssTokenLoader(this@MiddlePageViewModel)() }
            .onSuccess { ossUpload(app, parentPath, File(localPath).name, localPath, this@MiddlePageViewModel, it) }
            .onError { handleTokenError(this@MiddlePageViewModel, it) }
    }

    /** Fetches the STS token for the file the screen keeps as its download. */
    fun requestDownload() {
        execute { OssTokenLoader(this@MiddlePageViewModel)() }
            .onSuccess {
                dismissLoading()
                if (it != null && it.code == 200 && it.data != null) {
                    downloadToken.value = it.data
                } else {
                    ToastUtil.show(app, "下载失败")
                }
            }
            .onError {
                dismissLoading()
                ToastUtil.show(app, "下载失败")
            }
    }

    /** OSS GET of [bean] into Download/AhzyDisk/<name>; progress through [UploadProgressCallback]. */
    fun download(bean: HomeFileListBean, token: TokenResponse) = download(bean, token, UploadProgressCallback(this))
}
