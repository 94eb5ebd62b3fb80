/*
 * Handles a failed account free-space query by logging the exception message through AppLogger.i,
 * without rethrowing it.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/** 空间查询错误处理 */
class AccountSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        AppLogger.i("getAccountFreeSpace error ==>>${e.message}")
    }
}
