/*
 * Gathers string and boolean extras into one Bundle. It then starts FragmentHostActivity with
 * those extras plus the fragment's class name, which the host instantiates.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Collects extras, then opens a fragment with them as its arguments in [FragmentHostActivity]. */
class IntentStarter(private val context: Context) {

    private val extras = Bundle()

    fun put(key: String, value: Any?) {
        if (value is Boolean) {
            extras.putBoolean(key, value)
        } else {
            // Any value other than a Boolean must be a String or null; any other type makes this
            // cast throw ClassCastException.
            extras.putString(key, value as String?)
        }
    }

    companion object {
        fun startFragment(starter: IntentStarter, fragment: Class<out Fragment>) {
            val intent = Intent(starter.context, FragmentHostActivity::class.java)
                .putExtras(starter.extras)
                .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragment.name)
            // A non-activity context has no task to launch into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if (starter.context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            starter.context.startActivity(intent)
        }
    }
}
