package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AccountSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * The throwable's message, which may be null, goes to the error log after a fixed prefix.
     */
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>${throwable.message}")
    }
}
