// Stands in for the maker's TopOn ad service (com.welsalia.common.topon, not available here):
// no ad network, so no interstitial is shown.
package com.welsalia.common.topon

import android.app.Activity

object InterstitialAdHelper {
    /** Reports the interstitial as closed at once: [onDone] runs now. */
    @JvmStatic
    fun show(activity: Activity, placementId: String, scene: String, onDone: () -> Unit, intervalSeconds: Int) {
        onDone()
    }
}
