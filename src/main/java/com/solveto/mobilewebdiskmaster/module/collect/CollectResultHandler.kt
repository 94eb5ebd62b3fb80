/*
 * Posts true to unCollectSuccess only when the result code is 200; a null result or any other code
 * does nothing.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/** 收藏结果处理 */
class CollectResultHandler(private val viewModel: CollectFileListViewModel) :
    suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, data: HttpOuterResult<*>?) {
        if (data?.code == 200) {
            viewModel.unCollectSuccess.postValue(true)
        }
    }
}
