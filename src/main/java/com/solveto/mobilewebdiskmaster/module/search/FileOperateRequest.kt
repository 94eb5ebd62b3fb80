package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * Delete of search results (collect.FileActionClickListener mode 3): the files or folders go to the
 * recycle bin. The trailing constructor argument is unused.
 */
class FileOperateRequest(
    private val model: SearchResultViewModel,
    private val userId: String,
    private val ids: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> HttpOuterResult<Boolean>? {
    override suspend fun invoke(scope: CoroutineScope) =
        model.api.doRemoveFile(userId, ids, nameSort, timeSorts, sizeSort, "1", "10")
}

class FolderOperateRequest(
    private val model: SearchResultViewModel,
    private val userId: String,
    private val ids: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> HttpOuterResult<Boolean>? {
    override suspend fun invoke(scope: CoroutineScope) =
        model.api.doRemoveFolder(userId, ids, nameSort, timeSorts, sizeSort, "1", "10")
}

/** On 200 the results are searched again. */
class FileOperateSuccess(
    private val model: SearchResultViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            model.operateSuccess.postValue(true)
        }
    }
}

typealias FolderOperateSuccess = FileOperateSuccess

/** The error of a search result's delete or rename is only logged. */
class FileOperateError(@Suppress("UNUSED_PARAMETER") unused: Any?) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) = handleAccountFreeSpaceError(e)
}

typealias FolderOperateError = FileOperateError
