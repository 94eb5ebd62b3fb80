// Stands in for com.rainy.dialog.DialogBuilder of the "rainy" dialog library (not served here):
// builds its dialogs from a configuration block.
package com.rainy.dialog

import androidx.databinding.ViewDataBinding
import com.rainy.dialog.buttom.CommonBottomDialog

object DialogBuilder {
    /** A message dialog: `build { message = ...; positiveBtnText = ...; buttonClick = { ... } }`. */
    @JvmStatic
    fun build(config: CommonDialog.() -> Unit): BaseDialog = CommonDialog().apply(config)

    @JvmStatic
    fun <VB : ViewDataBinding> bindDialog(config: (CommonBindDialog<VB>) -> Unit): CommonBindDialog<VB> =
        CommonBindDialog<VB>().also(config)

    @JvmStatic
    fun <VB : ViewDataBinding> bottomDialog(config: (CommonBottomDialog<VB>) -> Unit): CommonBottomDialog<VB> =
        CommonBottomDialog<VB>().also(config)
}
