package com.welsalia.common.module.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.ViewBindingUtil

/**
 * Base activity: inflates [binding] from the VB type argument, shows it, shows a loading dialog
 * while the view model's loading state is on, then calls [initView].
 */
abstract class AhzyActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun getViewModel(): VM

    /** Whether the activity keeps its title bar. */
    open fun isShowTitleBar(): Boolean = false

    /** Turns the view model's loading state on; its dismiss / hide calls close the dialog. */
    fun showLoadingDialog() {
        getViewModel().showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingUtil.inflateBinding(this, layoutInflater, null)
        setContentView(binding.root)
        if (isShowTitleBar()) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
        showLoadingWhileOn(this, this, getViewModel())
        initView(savedInstanceState)
    }
}
