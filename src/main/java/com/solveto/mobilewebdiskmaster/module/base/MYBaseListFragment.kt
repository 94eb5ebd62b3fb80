/*
 * Base list fragment that, after the superclass sets up the list view, applies status-bar setup
 * and, when CommonUtil.isSecureModeEnabled() is true, sets FLAG_SECURE on the host activity
 * window.
 */
package com.solveto.mobilewebdiskmaster.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.common.module.base.AhzyListFragment
import com.welsalia.common.util.CommonUtil
import statusbar.StatusBarUtil

abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : AhzyListFragment<VB, VM, T>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun initListView(view: View, bundle: Bundle?) {
        super.initListView(view, bundle)
        StatusBarUtil.setupStatusBar(requireActivity())
        StatusBarUtil.applyStatusBarStyle(activity)
        // FLAG_SECURE blocks screenshots of the whole activity window and is not cleared here when
        // the fragment goes away.
        if (CommonUtil.isSecureModeEnabled()) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
