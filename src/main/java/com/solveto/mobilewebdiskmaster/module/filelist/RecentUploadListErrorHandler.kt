package com.solveto.mobilewebdiskmaster.module.filelist

import androidx.constraintlayout.core.motion.key.a_2
import logging.AppLogger

class RecentUploadListErrorHandler(private val model: DiskFileListViewModel) {

    suspend fun handle(e: Throwable) {
        // Failures are only logged; the user sees nothing beyond the loader closing.
        model.hideLoading()
        AppLogger.instance.log(a_2.c("getAccountFreeSpace error ==>>", e.message))
    }
}
