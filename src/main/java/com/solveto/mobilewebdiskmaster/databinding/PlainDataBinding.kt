package com.solveto.mobilewebdiskmaster.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Base of the hand-written data bindings that hold views only: no variables, so nothing to bind
 * or observe. DataBindingUtil hands them out through androidx.databinding.DataBinderMapperImpl.
 */
abstract class PlainDataBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
