/*
 * On a failed recent-files load, hides the loading indicator and logs the error message.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import logging.AppLogger

public suspend fun HomePageViewModel.recentFilesLoadErrorHandler(error: Throwable) {
    dismissLoading()
    AppLogger.i("getAccountFreeSpace error ==>>" + error.message)
}
