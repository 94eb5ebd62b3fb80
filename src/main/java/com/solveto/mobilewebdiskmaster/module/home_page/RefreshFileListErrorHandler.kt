/*
 * Error handler that first calls onFreeSpaceError on the view model, then logs the throwable's
 * message.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import logging.AppLogger

class RefreshFileListErrorHandler(private val model: HomePageViewModel) {
    suspend operator fun invoke(e: Throwable) {
        model.onFreeSpaceError()
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }
}
