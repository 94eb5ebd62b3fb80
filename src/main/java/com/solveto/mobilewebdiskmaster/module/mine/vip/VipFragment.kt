/*
 * Configures a VIP purchase screen on top of AhzyVipFragment by handing the base class its layout,
 * view model, recheck and protocol text views, price list and a binding variable id. In initView
 * it runs the base setup, styles the status bar and binds the view model, the fragment and a
 * lifecycle owner into the layout. When CommonUtil.shouldPreventScreenshot() returns true, it also
 * sets FLAG_SECURE on the host window.
 */
package com.solveto.mobilewebdiskmaster.module.mine.vip

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.FragmentVipBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarUtil

class VipFragment : AhzyVipFragment<FragmentVipBinding, VipViewModel>() {
    /**
     * Koin supplies the instance lazily on first access, scoped to this fragment.
     */
    private val vipViewModel: VipViewModel by viewModel()

    override fun getLayoutId(): Int? = R.layout.fragment_vip

    override fun getViewModel() = vipViewModel

    override fun isTopBarEnabled() = false

    override fun getReCheckVipView(): TextView = mViewBinding.reCheckVip

    override fun getPriceRecyclerView(): RecyclerView? =
        mViewBinding.priceRecyclerView

    override fun getVariableId(): Int? = 13

    override fun getProtocolView(): TextView = mViewBinding.protocol

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        StatusBarUtil.setupStatusBar(requireActivity())
        StatusBarUtil.applyStatusBarStyle(requireActivity())
        mViewBinding.viewModel = vipViewModel
        mViewBinding.page = this@VipFragment
        // Without a lifecycle owner, the binding does not observe LiveData expressions in the
        // layout, so those views would not update.
        mViewBinding.lifecycleOwner = this
        mTopBar?.m("")
        // 禁止截屏
        if (CommonUtil.shouldPreventScreenshot()) {
            // The flag goes on the whole host activity window, so it covers every view in that
            // activity, not just this fragment.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
