/*
 * Dismisses loading for every reply, and only a reply with code 200 rewrites the view model's file
 * list and posts true to resultLiveData.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

class FileListRefreshHandler(private val model: DiskFileListViewModel) {

    suspend fun handle(result: HttpOuterResult<List<HomeFileListBean>>?) {
        model.dismissLoading()
        if (result != null && result.code == 200) {
            // Replaces the whole list with the fresh result
            model.fileList.clear()
            // Null data on a 200 reply leaves the list empty but still posts true.
            result.data?.let { model.fileList.addAll(it) }
            model.resultLiveData.postValue(true)
        }
    }
}
