package com.solveto.mobilewebdiskmaster.module.collect

import androidx.constraintlayout.core.motion.key.a_2
import kotlinx.coroutines.CoroutineScope
import logger.AppLogger

/** 空间查询错误处理 */
class AccountSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        // Only logs the message, and the error is neither rethrown nor shown.
        AppLogger.log(a_2.c("getAccountFreeSpace error ==>>", e.message))
    }
}
