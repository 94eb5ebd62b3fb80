package com.welsalia.base.coroutine

import kotlinx.coroutines.CoroutineScope

/** Short build names of [Coroutine.onSuccess] (d) and [Coroutine.onError] (c). */
object a_2 {
    fun <T> d(coroutine: Coroutine<T>, block: suspend CoroutineScope.(T) -> Unit) = coroutine.onSuccess(block)

    fun <T> c(coroutine: Coroutine<T>, block: suspend CoroutineScope.(Throwable) -> Unit) = coroutine.onError(block)
}
