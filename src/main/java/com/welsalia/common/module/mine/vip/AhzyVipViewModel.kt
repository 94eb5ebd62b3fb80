package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.huifualipay.PayCallbackHolder

/** The VIP page's state: the price options on offer and the answer of the last payment. */
open class AhzyVipViewModel(app: Application) : AhzyViewModel(app) {

    val priceList = PayCallbackHolder.goods

    /** (paid, message, code) of the last payment. */
    val payResult = MutableLiveData<Triple<Boolean, String, String>>()

    /** Takes the payment's answer; only a paid purchase makes the signed-in user VIP. */
    fun onPayResult(paid: Boolean, msg: String, code: String) {
        if (paid) {
            AhzyGlobalLiveData.oAhzyUserLiveData.value = AhzyGlobalLiveData.oAhzyUserLiveData.value?.copy(vip = true)
        }
        payResult.value = Triple(paid, msg, code)
    }
}
