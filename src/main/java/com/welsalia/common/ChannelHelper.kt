package com.welsalia.common

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

object ChannelHelper {

    /** The channel the app was built for: the manifest's UMENG_CHANNEL meta-data, else "official". */
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: "official"
    }

    /** Called before a permission is asked for, with its explanation shown. */
    fun onRequestPermission() {
        Log.i("ChannelHelper", "permission requested")
    }
}
