/*
 * Three handlers for a failed free-space request: reload free space and then log, only log, or
 * dismiss loading and log at info level.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import logging.AppLogger

suspend fun DiskFileListViewModel.onFreeSpaceError(e: Throwable) {
    loadFreeSpace()
    AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
}

suspend fun logFreeSpaceError(e: Throwable) {
    AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
}

class FreeSpaceErrorHandler(private val model: DiskFileListViewModel) {

    suspend fun handle(e: Throwable) {
        model.dismissLoading()
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
