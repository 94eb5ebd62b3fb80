/*
 * Logs a free-space lookup failure's message at info level; nothing is rethrown.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import logging.AppLogger

public suspend fun freeSpaceErrorLogger(throwable: Throwable) {
    AppLogger.i("getAccountFreeSpace error ==>>" + throwable.message)
}
