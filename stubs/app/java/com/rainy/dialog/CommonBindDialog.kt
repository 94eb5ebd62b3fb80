// Stands in for com.rainy.dialog.CommonBindDialog of the "rainy" dialog library (not served here):
// a centred dialog showing a data-binding layout.
package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Shows [layoutId]; once it is inflated, [action] gets its binding and the dialog.
 */
class CommonBindDialog<VB : ViewDataBinding> : BaseDialog() {
    var layoutId = 0

    var action: ((VB, Dialog) -> Unit)? = null

    /** The same as setMargin: the margin is on the left and right. */
    fun setHorizontalMargin(margin: Float) = setMargin(margin)

    /** The window takes [ratio] of the screen width. */
    fun o(ratio: Float) {
        widthRatio = ratio
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindLayout(inflater, container, layoutId, action)
}
