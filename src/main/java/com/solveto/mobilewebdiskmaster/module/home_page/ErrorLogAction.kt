/*
 * Logs the throwable's message at info level after a fixed getAccountFreeSpace error prefix.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class ErrorLogAction {
    suspend operator fun invoke(scope: CoroutineScope, throwable: Throwable) {
        AppLogger.i("getAccountFreeSpace error ==>>${throwable.message}")
    }
}
