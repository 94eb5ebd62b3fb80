package com.solveto.mobilewebdiskmaster.module.operate

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import logging.AppLogger

/** 新建文件夹 on the move/copy screen: [folderName] in [parentFolderId]. */
class MoveCopyCreateFolderCoroutine(
    private val model: MoveCopyFileViewModel,
    private val folderName: String,
    private val parentFolderId: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {
    suspend operator fun invoke() =
        model.myApi.doMakeFileDir(folderName, parentFolderId, userId, nameSort, timeSorts, sizeSort, "1", "10")
}

/** On 200 the screen reloads the folder it shows, so the new folder can be chosen. */
class MoveCopyCreateFolderSuccessHandler(private val model: MoveCopyFileViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<HomeFileListBean>?) {
        if (result?.code == 200) {
            model.isRefreshing.postValue(true)
        }
    }
}

class MoveCopyCreateFolderErrorHandler {
    suspend operator fun invoke(e: Throwable) {
        AppLogger.e("doMakeFileDir error ==>>" + e.message)
    }
}
