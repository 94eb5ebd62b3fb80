/*
 * Base activity that gates actions behind ads, sets up the status bar and optional secure-window
 * mode on creation, and needs two back presses within two seconds to leave. Each ad method runs
 * the action at once when CommonUtil.shouldSkipAd() is true; otherwise the action runs only from
 * the ad helper's callback.
 */
package com.solveto.mobilewebdiskmaster.module.base

import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyActivity
import com.welsalia.common.util.CommonUtil
import com.welsalia.common.topon.InterstitialAdHelper
import com.welsalia.common.topon.RewardAdHelper
import toast.ToastUtil
import statusbar.StatusBarUtil

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : AhzyActivity<VB, VM>() {

    /**
     * Time in milliseconds of the last back press that only showed the hint; starting at 0 means
     * the first press always shows it.
     */
    @JvmField
    var lastBackPressTime: Long = 0

    fun showInterstitialAd(action: () -> Unit) {
        if (CommonUtil.shouldSkipAd()) {
            action()
        } else {
            InterstitialAdHelper.show(this, "YOUR_AD_PLACEMENT_ID", "inter_ad_common", {
                action()
            }, 120)
        }
    }

    /**
     * 激励视频
     * @param action () -> Unit
     */
    fun showRewardAd(action: () -> Unit) {
        if (CommonUtil.shouldSkipAd()) {
            action()
        } else {
            RewardAdHelper.show(this) { _, isMaxReward ->
                if (isMaxReward) {
                    action()
                } else {
                    ToastUtil.show(this, "请坚持看完哟,否则无法使用该功能!~")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setupStatusBar(this)
        StatusBarUtil.applyStatusBarStyle(this)
        // FLAG_SECURE blocks screenshots of this window and keeps it off non-secure displays; it
        // is set after super.onCreate so the window exists.
        if (CommonUtil.isSecureModeEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 and 11500 ms differ by 1500, so the second one exits; a gap of
        // 2500 stores the new time and shows the hint again.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            ToastUtil.show(this, "再点击一次返回桌面")
        }
    }
}
