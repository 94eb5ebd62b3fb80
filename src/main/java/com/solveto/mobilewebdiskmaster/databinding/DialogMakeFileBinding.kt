/*
 * Holds a name-entry dialog: the etTitle field, the imgX and imgClear icons, and the tvSure
 * confirm text. It carries views only.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/dialog_make_file.xml. */
class DialogMakeFileBinding(root: View) : PlainDataBinding(root) {
    val etTitle: EditText = root.findViewById(R.id.et_title)
    val imgX: ImageView = root.findViewById(R.id.img_x)
    val imgClear: ImageView = root.findViewById(R.id.img_clear)
    val tvSure: TextView = root.findViewById(R.id.tv_sure)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMakeFileBinding {
            // The view is inflated detached, then added by hand only if attachToParent is set and
            // a parent exists.
            val root = inflater.inflate(R.layout.dialog_make_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = DialogMakeFileBinding(view)
    }
}
