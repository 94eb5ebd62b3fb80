package com.solveto.mobilewebdiskmaster.module.middle_page

import log.AppLogger

internal class FileListLoadErrorHandler(
    private val viewModel: MiddlePageViewModel,
) {

    suspend operator fun invoke(e: Throwable) {
        // Loading is hidden first, so every error clears it.
        viewModel.hideLoading()
        AppLogger.log("getAccountFreeSpace error ==>>${e.message}")
    }
}
