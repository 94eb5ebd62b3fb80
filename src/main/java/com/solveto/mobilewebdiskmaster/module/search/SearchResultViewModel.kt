package com.solveto.mobilewebdiskmaster.module.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.net.MyApi
import com.solveto.mobilewebdiskmaster.module.base.MYDownloadViewModel
import com.solveto.mobilewebdiskmaster.widget.sortArgs
import toast.ToastUtil

/**
 * The search results: the name search with the screen's sort, and the download of one result
 * (OSS token, then the OSS get into Download/AhzyDisk).
 */
class SearchResultViewModel(app: Application, val api: MyApi) : MYDownloadViewModel(app) {

    val fileList = ArrayList<HomeFileListBean>()
    val searchSuccess = MutableLiveData<Boolean>()

    /** True after a delete or rename of a result: the screen searches again. */
    val operateSuccess = MutableLiveData<Boolean>()

    /** The OSS token of the download the screen asked for; the screen then calls [download]. */
    val ossToken = MutableLiveData<TokenResponse>()

    /** screenType is the sort option ("A-Z" ... "最小"); at most one sort argument is set. */
    fun search(userId: String, keyword: String, screenType: String) {
        val (nameSort, timeSorts, sizeSort) = sortArgs(screenType)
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
}
