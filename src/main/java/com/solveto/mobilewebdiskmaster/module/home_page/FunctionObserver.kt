/*
 * A LiveData observer that forwards each value to callback. Both branches do the same thing, so
 * kind does not change behavior.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import androidx.lifecycle.Observer

class FunctionObserver(
    val kind: Int,
    val callback: (Any?) -> Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
