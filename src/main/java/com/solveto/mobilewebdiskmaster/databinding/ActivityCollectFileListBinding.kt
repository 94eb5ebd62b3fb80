/*
 * Binds the collect-list screen's layout by hand: the constructor fetches each view by id once, so
 * a missing id or a view of another class makes construction throw.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/activity_collect_file_list.xml. */
class ActivityCollectFileListBinding(private val root: View) : ViewBinding {
    val imgBack: ImageView = root.findViewById(R.id.img_back)
    val imgSwitch: ImageView = root.findViewById(R.id.img_switch)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    /**
     * Typed as plain View, so any view class in the layout under ll_none_data fits.
     */
    val llNoneData: View = root.findViewById(R.id.ll_none_data)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityCollectFileListBinding(inflater.inflate(R.layout.activity_collect_file_list, parent, attachToParent))

        /**
         * bind wraps a view that is already inflated; inflate creates it from the layout first.
         */
        @JvmStatic
        fun bind(view: View) = ActivityCollectFileListBinding(view)
    }
}
