package com.solveto.mobilewebdiskmaster.module.home_page

import logging.AppLogger

class AccountSpaceErrorLogger {
    /**
     * Logs only. Unlike RefreshFileListErrorHandler, no view-model state changes.
     */
    suspend operator fun invoke(e: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }
}
