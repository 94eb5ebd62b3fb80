/*
 * Binds the disk file list screen: a SmartRefreshLayout and a RecyclerView are fetched by id when
 * the binding is built, and the layout must contain each of them.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/activity_disk_file_list.xml. */
class ActivityDiskFileListBinding(private val root: View) : ViewBinding {
    /**
     * These ids are camelCase, refreshLayout and recyclerView, and the layout must spell them the
     * same way.
     */
    val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refreshLayout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityDiskFileListBinding(inflater.inflate(R.layout.activity_disk_file_list, parent, attachToParent))

        /**
         * bind skips inflation and wraps the given view.
         */
        @JvmStatic
        fun bind(view: View) = ActivityDiskFileListBinding(view)
    }
}
