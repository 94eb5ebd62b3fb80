/*
 * context must be a Ref.ObjectRef for actions 0 and 1, and a Dialog or null for any other action,
 * or the cast throws; after every branch the click is reported to analytics.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Dialog
import android.view.View
import com.welsalia.huifualipay.PayCallbackHolder
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

/**
 * Actions 0 and 1 dismiss the dialog held in a Ref; any other action dismisses
 * the payment dialog and reports the cancelled payment.
 */
class DialogClickListener(val context: Any?, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                ((context as Ref.ObjectRef<*>).element as CommonBindDialog<*>?)?.dismiss()
            }

            1 -> {
                ((context as Ref.ObjectRef<*>).element as CommonBindDialog<*>?)?.dismiss()
            }

            else -> {
                // A null context skips dismissal but still clears PayCallbackHolder and fires the
                // callback.
                val dialog = context as Dialog?
                dialog?.dismiss()
                PayCallbackHolder.dialog = null
                PayCallbackHolder.callback?.invoke(false, "用户取消支付", "3")
                // The callback is cleared after firing, so a repeated click finds it null.
                PayCallbackHolder.callback = null
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


}
