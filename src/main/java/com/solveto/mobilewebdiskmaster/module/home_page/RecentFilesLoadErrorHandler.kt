package com.solveto.mobilewebdiskmaster.module.home_page

import logger.AppLogger

public suspend fun HomePageViewModel.recentFilesLoadErrorHandler(error: Throwable) {
    // Loading is dismissed first, so a failed request does not leave it showing.
    dismissLoading()
    AppLogger.log("getAccountFreeSpace error ==>>" + error.message)
}
