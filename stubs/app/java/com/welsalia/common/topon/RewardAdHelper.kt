// Stands in for the maker's TopOn ad service (com.welsalia.common.topon, not available here):
// no ad network, so no reward video is played.
package com.welsalia.common.topon

import android.app.Activity

object RewardAdHelper {
    /** Whether the next reward counts as watched to the end; only a test's own call sets it. */
    @JvmStatic
    var testWatchedToEnd = false

    /**
     * Answers at once with (shown, isMaxReward): not shown and not watched to the end, unless
     * [testWatchedToEnd] is set.
     */
    @JvmStatic
    fun show(activity: Activity, onResult: (Boolean, Boolean) -> Unit) {
        onResult(testWatchedToEnd, testWatchedToEnd)
    }
}
