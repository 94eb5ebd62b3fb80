package com.welsalia.base.coroutine

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One launched block: it runs on the IO pool inside [scope], and its result or error goes to the
 * handlers set with [onSuccess] / [onError], on the main thread.
 *
 * A block is a `suspend CoroutineScope.() -> T` (a class may implement `suspend (CoroutineScope) -> T`),
 * a success handler a `suspend CoroutineScope.(T) -> Unit`, an error handler a
 * `suspend CoroutineScope.(Throwable) -> Unit`.
 */
class Coroutine<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {

    private var success: (suspend CoroutineScope.(T) -> Unit)? = null
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null

    init {
        // Dispatchers.Main posts the start, so handlers set right after the launch are in place.
        scope.launch(Dispatchers.Main) {
            try {
                val value = withContext(Dispatchers.IO) { block() }
                success?.invoke(this, value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error?.invoke(this, e) ?: Log.w("Coroutine", "unhandled error", e)
            }
        }
    }

    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        success = block
        return this
    }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        error = block
        return this
    }
}
