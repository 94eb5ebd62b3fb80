/*
 * Applies a file-list response to the view model: loading is dismissed on every call, and only a
 * non-null result with code 200 replaces the list and posts true.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

internal class FileListResultHandler(private val viewModel: DiskFileListViewModel) {
    fun handle(result: HttpOuterResult<List<HomeFileListBean>>?) {
        viewModel.dismissLoading()
        if (result != null && result.code == 200) {
            viewModel.fileList.clear()
            // A null data payload still leaves the list cleared and posts success, so the screen
            // shows an empty list.
            result.data?.let { viewModel.fileList.addAll(it)}
            viewModel.resultLiveData.postValue(true)
        }
    }
}
