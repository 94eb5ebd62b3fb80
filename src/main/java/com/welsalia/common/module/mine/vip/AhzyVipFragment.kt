package com.welsalia.common.module.mine.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.module.home_page.DialogClickListener
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.module.base.AhzyFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.CommonUtil
import com.welsalia.huifualipay.PayCallbackHolder
import com.welsalia.huifualipay.VipGoods
import constant.Url
import toast.ToastUtil

/**
 * The VIP purchase page: the price options of the payment service (a tap opens the payment dialog),
 * the protocol link and "re-check VIP". The page supplies its views through the getters below.
 */
abstract class AhzyVipFragment<VB : ViewDataBinding, VM : AhzyVipViewModel> : AhzyFragment<VB, VM>() {

    /** The title bar, there only when [isTopBarEnabled]. */
    var mTopBar: TopBar? = null

    /** The page's layout; the binding class inflates it. */
    abstract fun getLayoutId(): Int?

    abstract fun isTopBarEnabled(): Boolean

    abstract fun getReCheckVipView(): TextView

    abstract fun getPriceRecyclerView(): RecyclerView?

    /** The binding's variable id for the view model. */
    abstract fun getVariableId(): Int?

    abstract fun getProtocolView(): TextView

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)
        getVariableId()?.let { mViewBinding.setVariable(it, getViewModel()) }
        if (isTopBarEnabled()) {
            mTopBar = (activity as? AppCompatActivity)?.let { TopBar(it) }
        }
        getPriceRecyclerView()?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = PriceAdapter(getViewModel().priceList) { goods -> showPayDialog(goods) }
        }
        getProtocolView().setOnClickListener {
            WebPageFragment.start(requireContext(), Url.userUrl, "会员服务协议", false, null, true, true)
        }
        getReCheckVipView().setOnClickListener {
            ToastUtil.show(requireContext(), if (CommonUtil.isVip()) "您已是会员" else "您还不是会员")
        }
        getViewModel().payResult.observe(viewLifecycleOwner) { ToastUtil.show(requireContext(), it.second) }
    }

    /** The payment dialog of [goods]: "立即支付" asks the payment service, "取消" cancels the payment. */
    private fun showPayDialog(goods: VipGoods) {
        val context = requireContext()
        val cancel = TextView(context)
        cancel.text = "取消"
        cancel.setPadding(48, 32, 48, 32)
        val pay = TextView(context)
        pay.text = "立即支付"
        pay.setPadding(48, 32, 48, 32)
        val buttons = LinearLayout(context)
        buttons.addView(cancel)
        buttons.addView(pay)
        val dialog = AlertDialog.Builder(context)
            .setTitle("${goods.name} ¥${goods.price}")
            .setView(buttons)
            .setCancelable(false)
            .show()
        PayCallbackHolder.dialog = dialog
        PayCallbackHolder.callback = getViewModel()::onPayResult
        cancel.setOnClickListener(DialogClickListener(dialog, 2))
        pay.setOnClickListener {
            dialog.dismiss()
            PayCallbackHolder.dialog = null
            PayCallbackHolder.callback = null
            PayCallbackHolder.pay(requireActivity(), goods.id, getViewModel()::onPayResult)
        }
    }

    /** One row per price option: name and price; a tap buys it. */
    private class PriceAdapter(val items: List<VipGoods>, val onClick: (VipGoods) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.setPadding(32, 32, 32, 32)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val goods = items[position]
            val row = holder.itemView as TextView
            row.text = "${goods.name}  ¥${goods.price}"
            row.setOnClickListener { onClick(goods) }
        }

        override fun getItemCount() = items.size
    }

    /** The title bar: the host activity's action bar. */
    class TopBar(private val activity: AppCompatActivity) {
        /** Sets the title. */
        fun m(title: String) {
            activity.supportActionBar?.title = title
        }
    }

    /**
     * Registers the VIP page launcher on create (a gate launches it with an intent opening the page);
     * its result sends the signed-in user, whose VIP flag only a paid purchase sets, again to the
     * observers of AhzyGlobalLiveData.oAhzyUserLiveData.
     */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : LifecycleEventObserver {
        lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_CREATE) return
            launcher = registry.register("ahzy_vip", source, ActivityResultContracts.StartActivityForResult()) {
                AhzyGlobalLiveData.oAhzyUserLiveData.value = AhzyGlobalLiveData.oAhzyUserLiveData.value
            }
        }
    }
}
