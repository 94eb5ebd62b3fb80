/*
 * Observer that passes each change to the callback. Both kind branches make the same call, so kind
 * does not change the behavior.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import androidx.lifecycle.Observer

class UnitFunctionObserver(val kind: Int, val callback: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(arg)
            }
            else -> {
                callback.invoke(arg)
            }
        }
    }
}
