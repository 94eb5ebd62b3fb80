/*
 * Logs a failed free-space lookup's message with a fixed prefix through AppLogger.
 */
package com.solveto.mobilewebdiskmaster.module.search

import logging.AppLogger

fun handleAccountFreeSpaceError(throwable: Throwable) {
    AppLogger.i("getAccountFreeSpace error ==>>" + throwable.message)
}
