package com.welsalia.base.arch.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import com.solveto.mobilewebdiskmaster.module.home_page.DispatchObserver

/** An activity that submits its view model's list to its list adapter each time it changes. */
abstract class BaseListActivity<T, VM : BaseListViewModel<T>> : AppCompatActivity() {

    abstract fun getListAdapter(): ListAdapter<T, *>

    abstract fun getViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel().listData.observe(this, DispatchObserver(2, this))
    }
}
