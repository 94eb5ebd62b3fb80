/*
 * Suspend action that asks the view model's api to uncollect one file for a user, returning the
 * call's result as Any?.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import kotlinx.coroutines.CoroutineScope

/** 取消收藏文件 */
class UnCollectFileAction(
    private val viewModel: CollectFileListViewModel,
    private val fileId: String,
    private val userId: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.api.doUnCollectFile(fileId, userId)
}
