/*
 * Error branch for file-list loading: it hides the loading indicator first, then logs the
 * throwable's message.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import logging.AppLogger

internal class FileListLoadErrorHandler(
    private val viewModel: MiddlePageViewModel,
) {

    suspend operator fun invoke(e: Throwable) {
        viewModel.dismissLoading()
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
