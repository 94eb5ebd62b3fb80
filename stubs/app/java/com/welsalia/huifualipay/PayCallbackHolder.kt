// Stands in for the maker's HuiFu / Alipay payment service (com.welsalia.huifualipay, not
// available here): nothing is ever paid.
package com.welsalia.huifualipay

import android.app.Activity
import android.app.Dialog

/** A VIP price option on offer: goods id, name and price in yuan. */
data class VipGoods(val id: String, val name: String, val price: String)

/** The payment in progress: its dialog and the callback (paid, message, code) waiting for it. */
object PayCallbackHolder {
    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    var callback: ((Boolean, String, String) -> Unit)? = null

    /** The VIP price options on offer. */
    @JvmStatic
    val goods = listOf(
        VipGoods("vip_month", "月度会员", "18.00"),
        VipGoods("vip_quarter", "季度会员", "45.00"),
        VipGoods("vip_year", "年度会员", "128.00")
    )

    /** Buys [goodsId]: there is no payment service, so it answers unpaid at once. */
    @JvmStatic
    fun pay(activity: Activity, goodsId: String, onResult: (Boolean, String, String) -> Unit) {
        onResult(false, "支付服务不可用", "2")
    }
}
