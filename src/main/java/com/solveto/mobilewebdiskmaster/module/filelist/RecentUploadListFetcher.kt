/*
 * Holds the user and sort parameters fixed at construction and forwards them in that order to the
 * view model's recent-upload API. Because fetch suspends, it must be called from a coroutine.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

internal class RecentUploadListFetcher(
    private val viewModel: DiskFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * The nullable result type matches what FileListResultHandler.handle accepts.
     */
    suspend fun fetch(): HttpOuterResult<List<HomeFileListBean>>? {
        return viewModel.api.getRecentUploadList(userId, nameSort, timeSorts, sizeSort)
    }
}
