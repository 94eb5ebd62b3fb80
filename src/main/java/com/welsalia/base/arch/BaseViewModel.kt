package com.welsalia.base.arch

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Base of every view model: the application, one loading state the screens show as a loading
 * dialog, and one coroutine launcher whose handle takes the success / error handlers.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    val app: Application = app

    @get:JvmName("application")
    val application: Application
        get() = app

    /** True while the screen should show its loading dialog. */
    val loadingLiveData = MutableLiveData<Boolean>()

    fun showLoading() = setLoading(true)

    fun dismissLoading() = setLoading(false)

    private fun setLoading(on: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingLiveData.value = on
        } else {
            loadingLiveData.postValue(on)
        }
    }

    /** Runs [block] on the IO pool in this view model's scope; handlers run on the main thread. */
    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(viewModelScope, block)
}
