package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

/**
 * Rename of a search result (middle_page.FileDialogClickListener mode 1): a file by
 * [SearchRenameFileSuspendLambda], a folder by [SearchCreateFolderSuspendLambda]. The trailing
 * constructor argument is unused.
 */
class SearchRenameFileSuspendLambda(
    private val model: SearchResultViewModel,
    private val fileId: String,
    private val fileName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> HttpOuterResult<HomeFileListBean>? {
    override suspend fun invoke(scope: CoroutineScope) =
        model.api.doRenameFile(fileId, fileName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}

class SearchCreateFolderSuspendLambda(
    private val model: SearchResultViewModel,
    private val folderId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> HttpOuterResult<HomeFileListBean>? {
    override suspend fun invoke(scope: CoroutineScope) =
        model.api.doRenameFolder(folderId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}

/** On 200 the results are searched again; otherwise the server's message is shown. */
class SearchRenameFileSuccessHandler(
    private val model: SearchResultViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            model.operateSuccess.postValue(true)
        } else {
            ToastUtil.show(model.app, result?.msg ?: "重命名失败")
        }
    }
}

typealias SearchCreateFolderSuccessHandler = SearchRenameFileSuccessHandler

typealias SearchRenameFileErrorHandler = FileOperateError

typealias SearchCreateFolderErrorHandler = FileOperateError
