/*
 * On a failed request, dismisses loading and logs the exception message at info level.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import logging.AppLogger

class RecentUploadListErrorHandler(private val model: DiskFileListViewModel) {

    suspend fun handle(e: Throwable) {
        model.dismissLoading()
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
