package com.solveto.mobilewebdiskmaster.module.middle_page

import logging.AppLogger

internal class FileActionErrorLogger {

    /**
     * This only logs. Unlike FileListLoadErrorHandler, it never calls dismissLoading.
     */
    suspend operator fun invoke(e: Throwable) {
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
