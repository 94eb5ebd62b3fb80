package com.solveto.mobilewebdiskmaster.module.middle_page

import logging.AppLogger

/**
 * Handler for free space error
 */
suspend fun handleFreeSpaceError(error: Throwable) {
    // Only logs. Nothing is posted to the view model or shown.
    AppLogger.e("getAccountFreeSpace error ==>>${error.message}")
}
