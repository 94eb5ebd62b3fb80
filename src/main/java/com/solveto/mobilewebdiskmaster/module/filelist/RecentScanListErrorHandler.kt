/*
 * Handles a failed list request by dismissing loading and logging the exception message at info
 * level.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import logging.AppLogger

internal class RecentScanListErrorHandler(private val viewModel: DiskFileListViewModel) {
    fun handle(e: Throwable) {
        viewModel.dismissLoading()
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
