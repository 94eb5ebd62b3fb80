/*
 * Holds the VIP page's reCheckVip text, price RecyclerView and protocol text, plus two plain
 * variables, viewModel and page. Assigning either variable changes no view, because
 * executeBindings is empty and nothing is observed. Inflation detaches the root and then adds it
 * by hand.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.module.mine.vip.VipFragment
import com.solveto.mobilewebdiskmaster.module.mine.vip.VipViewModel

/** Binding of layout/fragment_vip.xml; the layout holds no binding expressions. */
class FragmentVipBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    val reCheckVip: TextView = root.findViewById(R.id.re_check_vip)
    val priceRecyclerView: RecyclerView = root.findViewById(R.id.price_recycler_view)
    val protocol: TextView = root.findViewById(R.id.protocol)

    var viewModel: VipViewModel? = null
    /**
     * This variable is only ever set directly, because setVariable does not accept it.
     */
    var page: VipFragment? = null

    /** Variable 13 is the view model. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other id is refused with false. A value of another type fails the cast with an
        // exception.
        if (variableId != 13) return false
        viewModel = value as VipViewModel?
        return true
    }

    /**
     * Empty, so neither variable is ever pushed into the views.
     */
    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVipBinding {
            val root = inflater.inflate(R.layout.fragment_vip, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentVipBinding(view)
    }
}
