/*
 * Logs the message of a failed collected-file load at error level through AppLogger.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import logging.AppLogger

class LoadCollectFilesErrorLogger {
    suspend operator fun invoke(e: Throwable) {
        AppLogger.e("getAccountFreeSpace error ==>>" + e.message)
    }
}
