/*
 * Keeps the collected files in fileList and runs each server call through execute, with onSuccess
 * and onError. loadFiles refills fileList through AddCollectFilesSuspend. Rename and delete reload
 * the list on code 200. downloadFile fetches an OSS token and posts it to ossToken so the screen
 * can start the get, or shows a toast on failure.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYDownloadViewModel
import toast.ToastUtil

/**
 * The collected files of one user, un-collect, rename / delete of a collected item, and the OSS
 * token a download starts with.
 */
class CollectFileListViewModel(app: Application, val api: MyApi) : MYDownloadViewModel(app) {

    /**
     * The screen reads this list and copies it before showing it.
     */
    val fileList = ArrayList<HomeFileListBean>()
    val loadSuccess = MutableLiveData<Boolean>()
    val unCollectSuccess = MutableLiveData<Boolean>()

    /** The OSS token of the download the screen asked for; the screen then gets the object. */
    val ossToken = MutableLiveData<TokenResponse>()

    /** AddCollectFilesSuspend appends, so each answer replaces the list. */
    fun loadFiles(userId: String) {
        execute { LoadCollectFilesSuspend(this@CollectFileListViewModel, userId, "", "", "")() }
            .onSuccess {
                // Cleared only on success, so a failed load leaves the old rows in place.
                fileList.clear()
                AddCollectFilesSuspend(this@CollectFileListViewModel)(it)
            }
            .onError { LoadCollectFilesErrorLogger()(it) }
    }

    fun unCollectFile(fileId: String, userId: String) {
        // The result goes to CollectResultHandler and errors go to AccountSpaceErrorHandler.
        execute { UnCollectFileAction(this@CollectFileListViewModel, fileId, userId)(this) }
            .onSuccess { CollectResultHandler(this@CollectFileListViewModel)(this, it) }
            .onError { AccountSpaceErrorHandler()(this, it) }
    }

    fun renameFile(fileBean: HomeFileListBean, name: String, userId: String) {
        showLoading()
        execute {
            // An isFolder of "1" picks the folder endpoint; any other value, null included, picks
            // the file one.
            if (fileBean.isFolder == "1") {
                api.doRenameFolder(fileBean.id!!, name, userId, "", "", "", "1", "10")
            } else {
                api.doRenameFile(fileBean.id!!, name, userId, "", "", "", "1", "10")
            }
        }.onSuccess {
            dismissLoading()
            // Code 200 reloads the list. Otherwise the server's msg is shown, or 重命名失败 when the
            // response or its msg is null.
            if (it?.code == 200) loadFiles(userId) else ToastUtil.show(app, it?.msg ?: "重命名失败")
        }.onError { dismissLoading() }
    }

    fun deleteFile(fileBean: HomeFileListBean, userId: String) {
        // Unlike rename, no loading dialog is shown. A non-200 result or an error leaves the list
        // as it was, with no message.
        execute {
            if (fileBean.isFolder == "1") {
                api.doRemoveFolder(userId, listOf(fileBean.id!!), "", "", "", "1", "10")
            } else {
                api.doRemoveFile(userId, listOf(fileBean.id!!), "", "", "", "1", "10")
            }
        }.onSuccess { if (it?.code == 200) loadFiles(userId) }
    }

    /** The screen shows its loading dialog and sets downloadFileBean first. */
    fun downloadFile() {
        execute { api.getOssToken() }
            .onSuccess {
                if (it?.code == 200) {
                    // postValue works from any thread. The screen observes ossToken to open the
                    // progress dialog and start the download.
                    ossToken.postValue(it.data)
                } else {
                    // A non-200 code is handled the same way as a thrown error.
                    downloadFailed()
                }
            }
            .onError { downloadFailed() }
    }

    /**
     * Closes the loading dialog the screen opened before asking for the token, then shows the 下载失败
     * toast.
     */
    private fun downloadFailed() {
        dismissLoading()
        ToastUtil.show(app, "下载失败")
    }
}
