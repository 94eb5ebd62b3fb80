/*
 * Holds the search-result screen's views, each found by id once at construction: back, title, sort
 * text, the result RecyclerView and the no-data block. It has no variables. inflate hands
 * attachToParent to the inflater itself.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/activity_search_result.xml. */
class ActivitySearchResultBinding(private val root: View) : ViewBinding {
    val imgBack: ImageView = root.findViewById(R.id.img_back)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSort: TextView = root.findViewById(R.id.tv_sort)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val llNoneData: View = root.findViewById(R.id.ll_none_data)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivitySearchResultBinding(inflater.inflate(R.layout.activity_search_result, parent, attachToParent))

        /**
         * Wraps a view that already holds this layout's ids.
         */
        @JvmStatic
        fun bind(view: View) = ActivitySearchResultBinding(view)
    }
}
