/*
 * Logs a failed request's message at error level and shows nothing to the user.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import logging.AppLogger

class FreeSpaceErrorHandler {
    suspend operator fun invoke(e: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
    }
}
