/*
 * Handles a failed request by hiding the loading state and logging the throwable's message.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import logging.AppLogger

/**
 * 请求失败时的错误回调（Throwable -> Unit）。
 * 逻辑：调用 viewModel.dismissLoading() 结束加载，并记录错误日志。
 */
class FreeSpaceErrorHandler(
    private val viewModel: MiddlePageViewModel
) {
    suspend fun invoke(throwable: Throwable) {
        viewModel.dismissLoading()
        // A null message is logged as the text "null".
        AppLogger.e("getAccountFreeSpace error ==>>${throwable.message}")
    }
}
