/*
 * A LiveData observer that routes each value by kind. Kinds 0 and 1 pass the value to a function
 * held in target, and any other kind treats target as a list activity and submits the value.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.BaseListActivity

class DispatchObserver(
    val kind: Int,
    val target: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val callback = target as (Any?) -> Any?
                callback(value)
            }
            1 -> {
                val callback = target as (Any?) -> Any?
                callback(value)
            }
            else -> {
                val activity = target as BaseListActivity<Any?, *>
                // The value must be a List. It is copied with toMutableList so the adapter
                // receives a fresh list instance.
                activity.getListAdapter().submitList((value as List<*>).toMutableList())
            }
        }
    }
}
