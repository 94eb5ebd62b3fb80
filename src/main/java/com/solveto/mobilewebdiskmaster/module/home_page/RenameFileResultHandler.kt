/*
 * Turns a rename response into UI state. Success posts true to emptyState; any other outcome shows
 * a toast.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

class RenameFileResultHandler(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        // Success needs both a non-null result and code 200, so a null result or a code of 500
        // both go to the toast branch.
        if (result != null && result.code == 200) {
            viewModel.emptyState.postValue(true)
        } else {
            // Both a null result and a null msg fall back to the default failure text.
            val message = result?.msg ?: "重命名失败" // 如果 msg 为 null，显示 "重命名失败"
            ToastUtil.show(viewModel.application, message)
        }
    }
}
