package com.solveto.mobilewebdiskmaster.module.middle_page

import log.AppLogger

internal class FileActionErrorLogger {

    /**
     * This only logs. Unlike FileListLoadErrorHandler, it never calls hideLoading.
     */
    suspend operator fun invoke(e: Throwable) {
        AppLogger.log("getAccountFreeSpace error ==>>${e.message}")
    }
}
