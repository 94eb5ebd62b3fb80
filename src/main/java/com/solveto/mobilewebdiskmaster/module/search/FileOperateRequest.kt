package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

/**
 * Delete of search results (collect.FileActionClickListener mode 3): the files, or with [folder] the
 * folders, go to the recycle bin. The trailing constructor argument is unused.
 */
open class FileOperateRequest(
    private val model: SearchResultViewModel,
    private val userId: String,
    private val ids: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val folder: Boolean = false
) : suspend (CoroutineScope) -> HttpOuterResult<Boolean>? {
    override suspend fun invoke(scope: CoroutineScope) = if (folder) {
        model.api.doRemoveFolder(userId, ids, nameSort, timeSorts, sizeSort, "1", "10")
    } else {
        model.api.doRemoveFile(userId, ids, nameSort, timeSorts, sizeSort, "1", "10")
    }
}

class FolderOperateRequest(
    model: SearchResultViewModel, userId: String, ids: List<String>,
    nameSort: String, timeSorts: String, sizeSort: String, unused: Any?
) : FileOperateRequest(model, userId, ids, nameSort, timeSorts, sizeSort, unused, true)

/**
 * On 200 the results are searched again; otherwise, if given, the server's message or else
 * [failText] is shown.
 */
open class FileOperateSuccess(
    private val model: SearchResultViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val failText: String? = null
) : suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            model.operateSuccess.postValue(true)
        } else if (failText != null) {
            ToastUtil.show(model.app, result?.msg ?: failText)
        }
    }
}

typealias FolderOperateSuccess = FileOperateSuccess

/** The error of a search result's delete or rename is only logged. */
class FileOperateError(@Suppress("UNUSED_PARAMETER") unused: Any?) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) = handleAccountFreeSpaceError(e)
}

typealias FolderOperateError = FileOperateError
