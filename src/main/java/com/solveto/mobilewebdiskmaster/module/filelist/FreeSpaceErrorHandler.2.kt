package com.solveto.mobilewebdiskmaster.module.filelist

import androidx.constraintlayout.core.motion.key.a_2
import logging.AppLogger

class FreeSpaceErrorHandler(private val model: DiskFileListViewModel) {

    /**
     * Clears the loader before logging; the error isn't shown to the user.
     */
    suspend fun handle(e: Throwable) {
        model.hideLoading()
        AppLogger.instance.log(a_2.c("getAccountFreeSpace error ==>>", e.message))
    }
}
