/*
 * Posts collect success only for a non-null result with code 200; anything else toasts the server
 * message or a fixed fallback.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import toast.ToastUtil

/**
 * Handler for collect result
 */
suspend fun handleCollectResult(viewModel: MiddlePageViewModel, result: HttpOuterResult<*>?) {
    if (result != null && result.code == 200) {
        viewModel.collectSuccess.postValue(true)
    } else {
        ToastUtil.show(viewModel.app, result?.msg ?: "收藏失败")
    }
}
