/*
 * Holds a file's more sheet: the logo, name, size and time that describe the item, then its
 * collect, move, copy, rename, tvDownlaod and delete rows. CollectFileListActivity keeps the open
 * sheet of this binding type as bottomSheet.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/dialog_file_more.xml. */
class DialogFileMoreBinding(root: View) : PlainDataBinding(root) {
    /**
     * These header views describe the chosen item.
     */
    val imgLogo: ImageView = root.findViewById(R.id.img_logo)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvSize: TextView = root.findViewById(R.id.tv_size)
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    /**
     * From here on, the views are the sheet's action rows.
     */
    val tvCollect: TextView = root.findViewById(R.id.tv_collect)
    val tvMove: TextView = root.findViewById(R.id.tv_move)
    val tvCopy: TextView = root.findViewById(R.id.tv_copy)
    val tvRename: TextView = root.findViewById(R.id.tv_rename)
    val tvDownlaod: TextView = root.findViewById(R.id.tv_downlaod)
    val tvDelete: TextView = root.findViewById(R.id.tv_delete)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFileMoreBinding {
            val root = inflater.inflate(R.layout.dialog_file_more, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        // Wraps an inflated sheet without adding it anywhere.
        @JvmStatic
        fun bind(view: View) = DialogFileMoreBinding(view)
    }
}
