/*
 * Defines a failure-type enum and a Fragment that builds a login result observer and a VIP result
 * observer from the host activity's activity result registry and attaches both to its own
 * lifecycle once its activity is created. The remaining overrides call the superclass first and
 * then report the lifecycle or visibility change to the Sensors Data FragmentTrackHelper.
 */
package com.solveto.mobilewebdiskmaster.util

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CheckLoginAndVip {

    /**
     * 失败类型
     */
    enum class CheckLoginAndVipFailType {
        /**
         * 登录失败
         */
        failOnLogin,

        /**
         * vip 验证失败
         */
        failOnVip
    }

    /**
     * Both observers are lazy because requireActivity() throws until the fragment is attached;
     * their first access is in onActivityCreated, when the activity is available.
     */
    class CheckLoginAndVipFragment : Fragment() {

        /**
         * 登录观察者
         */
        private val loginObserver by lazy { AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry) }

        /**
         * vip 观察者
         */
        private val vipObserver by lazy { AhzyVipFragment.VipResultLauncherLifecycleObserver(requireActivity().activityResultRegistry) }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Registering here ties both observers to this fragment's lifecycle, so they receive
            // its later lifecycle events; the login observer is added before the VIP observer.
            lifecycle.addObserver(loginObserver)
            lifecycle.addObserver(vipObserver)
            noOpAction()
        }

        @SensorsDataInstrumented
        override fun onHiddenChanged(hidden: Boolean) {
            super.onHiddenChanged(hidden)
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
        }

        @SensorsDataInstrumented
        override fun onPause() {
            super.onPause()
            FragmentTrackHelper.trackFragmentPause(this)
        }

        @SensorsDataInstrumented
        override fun onResume() {
            super.onResume()
            FragmentTrackHelper.trackFragmentResume(this)
        }

        @SensorsDataInstrumented
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        }

        @SensorsDataInstrumented
        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        }

        companion object {

            /**
             * 无操作函数
             */
            private val noOpAction: () -> Unit = {}
        }
    }
}
