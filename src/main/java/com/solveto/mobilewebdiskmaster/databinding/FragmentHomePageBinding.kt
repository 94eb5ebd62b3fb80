/*
 * Holds the home page's views: the search entry, the llTypes and llFiles containers, and the
 * collect, recycle, downloads, VIP, HTTP log and add entries. Each view is found once when the
 * binding is built. inflate passes attachToParent straight to the inflater.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/fragment_home_page.xml. */
class FragmentHomePageBinding(private val root: View) : ViewBinding {
    val tvSearch: TextView = root.findViewById(R.id.tv_search)
    val llTypes: LinearLayout = root.findViewById(R.id.ll_types)
    val tvCollect: TextView = root.findViewById(R.id.tv_collect)
    val tvRecycle: TextView = root.findViewById(R.id.tv_recycle)
    val tvDownloads: TextView = root.findViewById(R.id.tv_downloads)
    val tvVip: TextView = root.findViewById(R.id.tv_vip)
    val tvHttpLog: TextView = root.findViewById(R.id.tv_http_log)
    val tvAdd: TextView = root.findViewById(R.id.tv_add)
    val llFiles: LinearLayout = root.findViewById(R.id.ll_files)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHomePageBinding(inflater.inflate(R.layout.fragment_home_page, parent, attachToParent))

        /**
         * Wraps an already inflated home page without adding it to any parent.
         */
        @JvmStatic
        fun bind(view: View) = FragmentHomePageBinding(view)
    }
}
