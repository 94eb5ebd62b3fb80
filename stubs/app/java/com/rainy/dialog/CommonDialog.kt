// Stands in for com.rainy.dialog.CommonDialog of the "rainy" dialog library (not served here):
// a message with a positive and a negative button, built in code.
package com.rainy.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows [message]; a button tap passes BaseDialog.BTN_POSITIVE or BTN_NEGATIVE to [buttonClick]
 * (the dialog stays open; the click decides). A button with an empty text is hidden.
 */
class CommonDialog : BaseDialog() {
    var message = ""
    var positiveBtnText = ""
    var negativeBtnText = ""
    var buttonClick: ((Int) -> Unit)? = null

    /** Window opacity. */
    var alpha = 1f

    private var radius = 0f
    private var dimAmount = -1f

    /** Corner radius of the window in dp. */
    fun radius(radius: Float) {
        this.radius = radius
    }

    /** How much the screen behind darkens, 0 to 1. */
    fun dimAmount(amount: Float) {
        dimAmount = amount
    }

    fun widthRatio(ratio: Float) {
        widthRatio = ratio
    }

    fun gravity(gravity: Int) {
        this.gravity = gravity
    }

    fun cancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /** The same as setOutsideCancelable. */
    fun cancelOnTouchOutside(cancel: Boolean) = setOutsideCancelable(cancel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = radius * density
        }
        root.addView(TextView(context).apply { text = message })
        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        buttons.setPadding(0, pad, 0, 0)
        for ((label, which) in listOf(negativeBtnText to BTN_NEGATIVE, positiveBtnText to BTN_POSITIVE)) {
            if (label.isEmpty()) continue
            buttons.addView(TextView(context).apply {
                text = label
                setPadding(pad, pad / 2, 0, pad / 2)
                setOnClickListener { buttonClick?.invoke(which) }
            })
        }
        root.addView(buttons)
        return root
    }

    override fun onStart() {
        super.onStart()
        val window = requireDialog().window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.also { it.alpha = alpha }
        if (dimAmount >= 0f) window.setDimAmount(dimAmount)
    }
}
