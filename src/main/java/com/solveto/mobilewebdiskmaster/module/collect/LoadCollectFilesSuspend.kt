/*
 * Fetches the user's collected files by passing the stored user id and three sort arguments
 * unchanged to the view model's api.getCollectFile, returning its wrapped result.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

class LoadCollectFilesSuspend(
    private val viewModel: CollectFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke(): HttpOuterResult<MutableList<HomeFileListBean>> {
        return viewModel.api.getCollectFile(userId, nameSort, timeSorts, sizeSort)
    }
}
