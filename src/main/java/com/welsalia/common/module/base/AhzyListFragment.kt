package com.welsalia.common.module.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListViewModel

/** A fragment over a list view model; [initListView] sets its list up once the view is created. */
abstract class AhzyListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : AhzyFragment<VB, VM>() {

    open fun initListView(view: View, bundle: Bundle?) {
    }

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)
        initListView(view, bundle)
    }
}
