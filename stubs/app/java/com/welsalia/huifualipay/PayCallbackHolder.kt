// Stands in for the maker's HuiFu / Alipay payment service (com.welsalia.huifualipay, not
// available here): nothing is ever paid.
package com.welsalia.huifualipay

import android.app.Activity
import android.app.Dialog

/** The payment in progress: its dialog and the callback (paid, message, code) waiting for it. */
object PayCallbackHolder {
    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    var callback: ((Boolean, String, String) -> Unit)? = null

    /** Buys [goodsId]: there is no payment service, so it answers unpaid at once. */
    @JvmStatic
    fun pay(activity: Activity, goodsId: String, onResult: (Boolean, String, String) -> Unit) {
        onResult(false, "支付服务不可用", "2")
    }
}
