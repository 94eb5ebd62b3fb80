package com.welsalia.common.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.ViewBindingUtil

/**
 * Base fragment: inflates [mViewBinding] from the VB type argument, shows a loading dialog while
 * the view model's loading state is on, and calls [initView] once the view is created.
 */
abstract class AhzyFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mViewBinding: VB

    abstract fun getViewModel(): VM

    open fun initView(view: View, bundle: Bundle?) {
    }

    /** Turns the view model's loading state on; its dismiss / hide calls close the dialog. */
    fun showLoadingDialog() {
        getViewModel().showLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = ViewBindingUtil.inflateBinding(this, inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingWhileOn(viewLifecycleOwner, requireContext(), getViewModel())
        initView(view, savedInstanceState)
    }
}
