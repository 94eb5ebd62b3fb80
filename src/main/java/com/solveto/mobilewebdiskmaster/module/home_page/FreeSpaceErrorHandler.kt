package com.solveto.mobilewebdiskmaster.module.home_page

import v7.Logger

class FreeSpaceErrorHandler {
    /**
     * Only the message is logged, so the stack trace is lost and the text may be null.
     */
    suspend operator fun invoke(e: Throwable) {
        Logger.instance.error("getAccountFreeSpace error ==>>${e.message}")
    }
}
