/*
 * Holds the home page's LiveData signals and file list, and runs its network calls through the
 * base class's execute, each with its own success and error handlers. loadFiles and refreshFiles
 * send the same recent-upload request and differ only in their handlers. fetchOssToken stores the
 * token and then raises tokenReady, or else raises downloadFailed with a toast.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYBaseViewModel
import toast.ToastUtil
import logging.AppLogger

class HomePageViewModel(
    app: Application,
    val api: MyApi
): MYBaseViewModel(app) {

    /**
     * This is assigned only on a 200 token response, and stays null or keeps its old value
     * otherwise.
     */
    var tokenResponse: TokenResponse? = null
    val fileList: ArrayList<Any?> = arrayListOf()
    val loadingState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val moreState = MutableLiveData<Boolean>()
    val selectionState = MutableLiveData<Boolean>()
    val deleteDone = MutableLiveData<Boolean>()
    val pageNumber = MutableLiveData<Int>()
    val removeDone = MutableLiveData<Boolean>()
    val downloadFailed = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    val sizeLiveData = MutableLiveData<Int>()
    val tokenReady = MutableLiveData<Boolean>()

    /**
     * The empty-string sort defaults are forwarded unchanged to the request. The loading indicator
     * is shown before the call starts.
     */
    fun loadFiles(userId: String, nameSort: String = "", timeSorts: String = "", sizeSort: String = "") {
        showLoading()
        val coroutine = execute { recentUploadListRequest(userId, nameSort, timeSorts, sizeSort) }
        coroutine.onSuccess { recentFilesLoadHandler(it) }
        coroutine.onError { recentFilesLoadErrorHandler(it) }
    }

    /**
     * Only the handlers differ from loadFiles: refresh errors go to RefreshFileListErrorHandler,
     * which receives this view model.
     */
    fun refreshFiles(userId: String, nameSort: String = "", timeSorts: String = "", sizeSort: String = "") {
        showLoading()
        val coroutine = execute { recentUploadListRequest(userId, nameSort, timeSorts, sizeSort) }
        coroutine.onSuccess { refreshFileListHandler(it) }
        coroutine.onError { RefreshFileListErrorHandler(this@HomePageViewModel)(it) }
    }

    fun fetchOssToken() {
        val coroutine = execute {
            api.getOssToken()
        }
        // A null result makes the safe-call comparison false, so it takes the failure branch, as
        // does any code such as 500.
        coroutine.onSuccess { result ->
            if (result?.code == 200) {
                // The token is stored before tokenReady is posted, so observers reacting to it can
                // read tokenResponse.
                tokenResponse = result.data
                tokenReady.postValue(true)
            } else {
                downloadFailed.postValue(true)
                ToastUtil.show(app, "下载失败")
            }
        }
        // Exceptions take the same path the user sees as a non-200 response, and the message is
        // also logged.
        coroutine.onError { e ->
            downloadFailed.postValue(true)
            ToastUtil.show(app, "下载失败")
            AppLogger.e("get OSS token failed ==>>${e.message}")
        }
    }

    /** A failed list request ends the loading state (RefreshFileListErrorHandler). */
    fun onFreeSpaceError() = dismissLoading()
}
