package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope
import v7.a_2

class AccountSpaceErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * The throwable's message, which may be null, goes to a_2.a.b after a fixed prefix.
     */
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        a_2.a.b(androidx.constraintlayout.core.motion.key.a_2.c("getAccountFreeSpace error ==>>", throwable.message))
    }
}
