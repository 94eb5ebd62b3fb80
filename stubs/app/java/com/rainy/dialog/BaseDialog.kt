// Stands in for com.rainy.dialog.BaseDialog of the "rainy" dialog library (not served here):
// the base of its DialogFragments.
package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A DialogFragment whose window takes the screen width less [setMargin] on each side (or a share
 * of it, see [widthRatio]), placed by [gravity].
 */
abstract class BaseDialog : DialogFragment() {
    /** Side margin of the window in dp. */
    private var margin = 0f

    /** Share of the screen width the window takes; 0 leaves the width to the margin. */
    protected var widthRatio = 0f

    protected var gravity = Gravity.CENTER

    private var outsideCancelable = true

    /** Fragment tag the dialog is shown under. */
    var dialogTag: String? = null

    fun setMargin(margin: Float) {
        this.margin = margin
    }

    /** Whether a touch outside the window closes it. */
    fun setOutsideCancelable(cancelable: Boolean) {
        outsideCancelable = cancelable
    }

    /** Shows the dialog over [fragment]; it goes away with it. */
    fun show(fragment: Fragment) = show(fragment.childFragmentManager, dialogTag)

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, dialogTag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    /** Inflates [layoutId] through DataBindingUtil and runs [action] with the binding and this dialog. */
    protected fun <VB : ViewDataBinding> bindLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        layoutId: Int,
        action: ((VB, Dialog) -> Unit)?
    ): View {
        val binding = requireNotNull(DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)) {
            "layout $layoutId has no binding in androidx.databinding.DataBinderMapperImpl"
        }
        action?.invoke(binding, requireDialog())
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Dialog.setCanceledOnTouchOutside(true) would make a non-cancelable dialog cancelable.
        dialog.setCanceledOnTouchOutside(outsideCancelable && isCancelable)
        val window = dialog.window ?: return
        val metrics = resources.displayMetrics
        val width = when {
            widthRatio > 0f -> (metrics.widthPixels * widthRatio).toInt()
            margin > 0f -> metrics.widthPixels - 2 * (margin * metrics.density).toInt()
            else -> WindowManager.LayoutParams.MATCH_PARENT
        }
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(gravity)
    }

    companion object {
        /** The positive button, as passed to a button click. */
        const val BTN_POSITIVE = 1
        const val BTN_NEGATIVE = 2
    }
}
