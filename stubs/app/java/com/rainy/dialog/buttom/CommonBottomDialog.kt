// Stands in for com.rainy.dialog.buttom.CommonBottomDialog of the "rainy" dialog library (not
// served here): a sheet at the bottom of the screen showing a data-binding layout.
package com.rainy.dialog.buttom

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.rainy.dialog.BaseDialog

/**
 * Shows the layout given to [setLayout] at the bottom; once it is inflated, the [onBind] block
 * gets its binding and the dialog.
 */
class CommonBottomDialog<VB : ViewDataBinding> : BaseDialog() {
    private var layoutId = 0
    private var bind: ((VB, Dialog) -> Unit)? = null

    init {
        gravity = Gravity.BOTTOM
    }

    fun setLayout(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun onBind(block: (VB, Dialog) -> Unit) {
        bind = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindLayout(inflater, container, layoutId, bind)
}
