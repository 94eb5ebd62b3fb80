package com.solveto.mobilewebdiskmaster.module.filelist

import logging.AppLogger

/**
 * Requests the free space again before logging the failure message.
 */
suspend fun DiskFileListViewModel.onFreeSpaceError(e: Throwable) {
    loadFreeSpace()
    AppLogger.writer.logError("getAccountFreeSpace error ==>>${e.message}")
}

suspend fun logFreeSpaceError(e: Throwable) {
    AppLogger.writer.logError("getAccountFreeSpace error ==>>${e.message}")
}
