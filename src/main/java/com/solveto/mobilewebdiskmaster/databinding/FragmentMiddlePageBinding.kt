/*
 * Holds the Files tab's views: the sort and add texts and two RecyclerViews, rvLevel and rvFile.
 * Each is looked up once at construction, and inflate passes attachToParent to the inflater.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/fragment_middle_page.xml. */
class FragmentMiddlePageBinding(private val root: View) : ViewBinding {
    val tvSort: TextView = root.findViewById(R.id.tv_sort)
    val tvAdd: TextView = root.findViewById(R.id.tv_add)
    val rvLevel: RecyclerView = root.findViewById(R.id.rv_level)
    val rvFile: RecyclerView = root.findViewById(R.id.rv_file)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMiddlePageBinding(inflater.inflate(R.layout.fragment_middle_page, parent, attachToParent))

        /**
         * Wraps a view that already holds this layout's ids.
         */
        @JvmStatic
        fun bind(view: View) = FragmentMiddlePageBinding(view)
    }
}
