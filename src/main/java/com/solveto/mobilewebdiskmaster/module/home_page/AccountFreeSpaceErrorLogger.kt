/*
 * Logs a failed account free-space request at info level, using only the exception's message.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AccountFreeSpaceErrorLogger {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
