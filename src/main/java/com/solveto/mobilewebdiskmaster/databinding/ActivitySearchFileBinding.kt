/*
 * Holds the search screen's views: the back icon, the search field and button, the llHistory block
 * with its delete icon, and a FlowLayout. Each view is found by id once, when the binding is
 * built. inflate hands attachToParent straight to the inflater, and bind wraps a view that is
 * already inflated.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.widget.flowlayout.FlowLayout

/** Binding of layout/activity_search_file.xml. */
class ActivitySearchFileBinding(private val root: View) : ViewBinding {
    val imgBack: ImageView = root.findViewById(R.id.img_back)
    val etSearch: EditText = root.findViewById(R.id.et_search)
    val tvSearch: TextView = root.findViewById(R.id.tv_search)
    val llHistory: View = root.findViewById(R.id.ll_history)
    val imgDelete: ImageView = root.findViewById(R.id.img_delete)
    val flowLayout: FlowLayout = root.findViewById(R.id.flow_layout)

    override fun getRoot() = root

    companion object {
        /**
         * JvmStatic lets Java callers reach inflate on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivitySearchFileBinding(inflater.inflate(R.layout.activity_search_file, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ActivitySearchFileBinding(view)
    }
}
