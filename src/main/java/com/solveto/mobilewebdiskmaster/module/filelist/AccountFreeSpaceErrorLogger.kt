/*
 * Logs a failure to fetch the account's free space to AppLogger at error level, with only the
 * exception message.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/**
 * 记录获取账户剩余空间失败的日志
 */
internal class AccountFreeSpaceErrorLogger {
	suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
		AppLogger.e("getAccountFreeSpace error ==>>${e.message}")
	}
}
