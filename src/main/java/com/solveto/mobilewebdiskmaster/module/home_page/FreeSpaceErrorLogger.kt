package com.solveto.mobilewebdiskmaster.module.home_page

import logger.AppLogger

public suspend fun freeSpaceErrorLogger(throwable: Throwable) {
    // A null message is appended as the text "null".
    AppLogger.log("getAccountFreeSpace error ==>>" + throwable.message)
}
