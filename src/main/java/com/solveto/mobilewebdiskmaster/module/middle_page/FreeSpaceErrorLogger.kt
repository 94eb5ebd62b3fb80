package com.solveto.mobilewebdiskmaster.module.middle_page

import logging.AppLogger

/**
 * Logs the getAccountFreeSpace API error.
 */
class FreeSpaceErrorLogger {
    fun log(e: Throwable) {
        // Only the message is logged; a null message prints as "null".
        AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
    }
}
