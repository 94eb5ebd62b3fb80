package com.welsalia.common.util

import android.content.Context
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.AhzyGlobalLiveData

/** The user checks: VIP, signed in, ads, and the secure-window setting. */
object CommonUtil {

    private const val SETTINGS = "ahzy_settings"
    private const val KEY_SECURE_MODE = "secure_mode"

    /** The signed-in user's VIP flag. */
    fun isVip(): Boolean = AhzyGlobalLiveData.oAhzyUserLiveData.value?.vip == true

    fun isUnlocked(): Boolean = isVip()

    fun isReady(): Boolean = isVip()

    fun hasAccess(): Boolean = isVip()

    /** No ads for VIP users. */
    fun shouldSkipAd(): Boolean = isVip()

    fun isAdDisabled(): Boolean = isVip()

    fun isLogin(): Boolean = AhzyGlobalLiveData.oAhzyUserLiveData.value != null

    /** The app setting that keeps windows out of screenshots; off unless set. */
    fun isSecureModeEnabled(): Boolean =
        AhzyLib.app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean(KEY_SECURE_MODE, false)

    fun shouldPreventScreenshot(): Boolean = isSecureModeEnabled()
}
