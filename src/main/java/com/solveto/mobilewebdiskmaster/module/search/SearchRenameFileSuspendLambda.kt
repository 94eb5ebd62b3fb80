/*
 * Builds the rename request and its handlers for a search result. The request object is the block
 * handed to the view model's execute, so invoke runs on the IO pool, and its HttpOuterResult
 * reaches the success handler on the main thread. A thrown error reaches the error handler
 * instead. Files and folders share one class and differ only in the folder flag.
 */
package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * Rename of a search result (middle_page.FileDialogClickListener mode 1): a file by
 * [SearchRenameFileSuspendLambda], a folder by [SearchCreateFolderSuspendLambda]. The trailing
 * constructor argument is unused.
 */
open class SearchRenameFileSuspendLambda(
    private val model: SearchResultViewModel,
    private val fileId: String,
    private val fileName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val folder: Boolean = false
) : suspend (CoroutineScope) -> HttpOuterResult<HomeFileListBean>? {
    /**
     * The page arguments "1" and "10" are fixed, as in the delete request, and the three sort
     * strings are passed through unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = if (folder) {
        model.api.doRenameFolder(fileId, fileName, userId, nameSort, timeSorts, sizeSort, "1", "10")
    } else {
        model.api.doRenameFile(fileId, fileName, userId, nameSort, timeSorts, sizeSort, "1", "10")
    }
}

class SearchCreateFolderSuspendLambda(
    model: SearchResultViewModel, folderId: String, folderName: String, userId: String,
    nameSort: String, timeSorts: String, sizeSort: String, unused: Any?
) : SearchRenameFileSuspendLambda(model, folderId, folderName, userId, nameSort, timeSorts, sizeSort, unused, true)

/** On 200 the results are searched again; otherwise the server's message is shown. */
class SearchRenameFileSuccessHandler(model: SearchResultViewModel, unused: Any?) : FileOperateSuccess(model, unused, "重命名失败")

/**
 * Folder renames use the file rename's success handler, so a failed folder rename also falls back
 * to the rename-failed text when the server sends no message.
 */
typealias SearchCreateFolderSuccessHandler = SearchRenameFileSuccessHandler

/**
 * Rename errors of files and folders go to the same handler as a delete's errors.
 */
typealias SearchRenameFileErrorHandler = FileOperateError

typealias SearchCreateFolderErrorHandler = FileOperateError
