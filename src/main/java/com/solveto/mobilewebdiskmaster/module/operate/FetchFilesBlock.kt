/*
 * Loads one non-root folder for the move/copy screen in three parts passed to the view model's
 * coroutine runner: the request, a success step that rebuilds fileStack and posts isEmpty, and an
 * error step. Both steps hide loading first.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/** The folder [parentId] with its sub-folders and files (sortKey = name, sortDir = time, sortMode = size). */
class FetchFilesBlock(
    private val viewModel: MoveCopyFileViewModel,
    private val parentId: String,
    private val sortKey: String,
    private val sortDir: String,
    private val sortMode: String,
) : suspend (CoroutineScope) -> HttpOuterResult<HomeFileListBean>? {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.myApi.getCurrentFileList(parentId, sortKey, sortDir, sortMode)
}

/** On 200 the folder's sub-folders, then its files, become the list. */
class FetchFilesOnSuccess(private val viewModel: MoveCopyFileViewModel) :
    suspend (CoroutineScope, HttpOuterResult<HomeFileListBean>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<HomeFileListBean>?) {
        viewModel.dismissLoading()
        // Any code other than 200 keeps the old list and posts nothing.
        if (result?.code == 200) {
            viewModel.fileStack.clear()
            // Sub-folders come before files, so 2 folders and 3 files give a list of 5 with the
            // folders first; null data gives an empty list and isEmpty true.
            viewModel.fileStack.addAll(result.data?.children.orEmpty())
            viewModel.fileStack.addAll(result.data?.appNetFiles.orEmpty())
            viewModel.isEmpty.postValue(viewModel.fileStack.isEmpty())
        }
    }
}

class FetchFilesOnError(private val viewModel: MoveCopyFileViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        viewModel.dismissLoading()
        // The error is only logged, and the list stays as it was.
        AppLogger.e("getCurrentFileList error ==>>" + e.message)
    }
}
