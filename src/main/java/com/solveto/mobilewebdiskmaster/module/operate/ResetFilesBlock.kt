/*
 * Loads the root for the move/copy screen in the same three parts as the child-folder load: a
 * request by user id, a success step that replaces fileStack with the returned items in their
 * order, and an error step that hides loading and logs.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/** The root folder of user [parentId]: its sub-folders, then its files. */
class ResetFilesBlock(
    private val viewModel: MoveCopyFileViewModel,
    private val parentId: String,
    private val sortKey: String,
    private val sortDir: String,
    private val sortMode: String,
) : suspend (CoroutineScope) -> HttpOuterResult<List<HomeFileListBean>>? {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.myApi.getMyFileList(parentId, sortKey, sortDir, sortMode)
}

class ResetFilesOnSuccess(private val viewModel: MoveCopyFileViewModel) :
    suspend (CoroutineScope, HttpOuterResult<List<HomeFileListBean>>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: HttpOuterResult<List<HomeFileListBean>>?) {
        viewModel.dismissLoading()
        // Any other code keeps the previous list and posts no isEmpty.
        if (result?.code == 200) {
            viewModel.fileStack.clear()
            // Root items are taken as they are returned, without the appNetFiles flattening that
            // the Files tab root handler does.
            viewModel.fileStack.addAll(result.data.orEmpty())
            viewModel.isEmpty.postValue(viewModel.fileStack.isEmpty())
        }
    }
}

class ResetFilesOnError(private val viewModel: MoveCopyFileViewModel) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        viewModel.dismissLoading()
        AppLogger.e("getMyFileList error ==>>" + e.message)
    }
}
