// Stands in for com.rainy.dialog.b_2, the build's short name of the "rainy" dialog library's
// bottom-dialog builder (library not served here); it is DialogBuilder.bottomDialog.
package com.rainy.dialog

import androidx.databinding.ViewDataBinding
import com.rainy.dialog.buttom.CommonBottomDialog

object b_2 {
    @JvmStatic
    fun <VB : ViewDataBinding> b(config: (CommonBottomDialog<VB>) -> Unit) = DialogBuilder.bottomDialog(config)
}
