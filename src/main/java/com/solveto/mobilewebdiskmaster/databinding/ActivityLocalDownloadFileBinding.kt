/*
 * Binds the local download list screen: an empty-state text and the list, both fetched by id when
 * the binding is built.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/activity_local_download_file.xml. */
class ActivityLocalDownloadFileBinding(private val root: View) : ViewBinding {
    /**
     * Both views are looked up at once, so the layout must contain both even when one is hidden at
     * runtime.
     */
    val tvEmpty: TextView = root.findViewById(R.id.tv_empty)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityLocalDownloadFileBinding(inflater.inflate(R.layout.activity_local_download_file, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ActivityLocalDownloadFileBinding(view)
    }
}
