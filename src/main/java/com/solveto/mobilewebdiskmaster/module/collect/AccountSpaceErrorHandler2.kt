package com.solveto.mobilewebdiskmaster.module.collect

import logging.AppLogger

class AccountSpaceErrorHandler2 {
    /**
     * Only logs the message. The error is not rethrown and no LiveData is updated.
     */
    suspend operator fun invoke(e: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }
}
