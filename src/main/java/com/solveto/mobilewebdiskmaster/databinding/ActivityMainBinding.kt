/*
 * Binds the main screen's two tab labels, found by id as the binding is built; a layout lacking
 * either id makes construction throw.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R

/**
 * getRoot returns the view passed in here, unchanged.
 */
class ActivityMainBinding(private val root: View) : ViewBinding {
    val tabHome: TextView = root.findViewById(R.id.tab_home)
    val tabFiles: TextView = root.findViewById(R.id.tab_files)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ActivityMainBinding(view)
    }
}
