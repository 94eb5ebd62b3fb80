/*
 * Handles a rename response. Code 200 posts true to emptyState. Anything else, including a null
 * result, shows a toast with the server message or a fixed failure text.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RenameResultHandler(private val viewModel: HomePageViewModel) :
    suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, httpOuterResult: HttpOuterResult<*>?) {
        if (httpOuterResult != null && httpOuterResult.code == 200) {
            viewModel.emptyState.postValue(true)
        } else {
            toast.ToastUtil.show(viewModel.application, httpOuterResult?.msg ?: "重命名失败")
        }
    }
}
