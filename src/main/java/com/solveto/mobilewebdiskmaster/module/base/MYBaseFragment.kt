/*
 * Base fragment that offers the same ad gating as the base activity, using the host activity for
 * the ad helpers, and applies status-bar setup and optional secure-window mode from initView. Each
 * ad method runs the action right away when CommonUtil.shouldSkipAd() is true; otherwise the
 * action waits for the ad callback, and reward ads run it only on a full reward.
 */
package com.solveto.mobilewebdiskmaster.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.topon.InterstitialAdHelper
import com.welsalia.common.topon.RewardAdHelper
import com.welsalia.common.util.CommonUtil
import toast.ToastUtil
import statusbar.StatusBarUtil

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : AhzyFragment<VB, VM>() {


    /**
     * 插屏
     * @param action () -> Unit
     */
    fun showInterstitialAd(action: () -> Unit) {
        if (CommonUtil.shouldSkipAd()) {
            action()
        } else {
            // requireActivity throws when the fragment is not attached, so these methods must be
            // called only while attached.
            requireActivity().let {
                InterstitialAdHelper.show(it, "YOUR_AD_PLACEMENT_ID", "inter_ad_common", {
                    action()
                }, 120)
            }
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
            requireActivity().let {
                RewardAdHelper.show(it) { _, isMaxReward ->
                    if (isMaxReward) {
                        action()
                    } else {
                        ToastUtil.show(this, "请坚持看完哟,否则无法使用该功能!~")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun initView(view: View, bundle: Bundle?) {
        // Runs after the superclass setup; FLAG_SECURE goes on the host activity's window, so it
        // covers that whole window, not just this fragment, and nothing here clears it.
        super.initView(view, bundle)
        StatusBarUtil.setupStatusBar(requireActivity())
        StatusBarUtil.applyStatusBarStyle(activity)
        if (CommonUtil.isSecureModeEnabled()) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
