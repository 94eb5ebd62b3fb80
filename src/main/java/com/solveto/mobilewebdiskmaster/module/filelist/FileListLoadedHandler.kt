package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.FileListRes
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

class FileListLoadedHandler(private val model: DiskFileListViewModel) {

    suspend fun handle(result: HttpOuterResult<FileListRes>?) {
        model.dismissLoading()
        // Any other code or a null result leaves the list untouched and posts nothing, so
        // observers see no update.
        if (result != null && result.code == 200) {
            // Appends the loaded page to the existing list; a reply with no data adds nothing
            result.data?.content?.let { model.fileList.addAll(it) }
            model.resultLiveData.postValue(true)
        }
    }
}
