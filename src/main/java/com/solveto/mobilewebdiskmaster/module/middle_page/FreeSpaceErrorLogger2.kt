package com.solveto.mobilewebdiskmaster.module.middle_page

import logging.AppLogger

internal class FreeSpaceErrorLogger2 {

    /**
     * This only logs. Unlike FreeSpaceErrorHandler2, it never calls dismissLoading.
     */
    suspend operator fun invoke(e: Throwable) {
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
