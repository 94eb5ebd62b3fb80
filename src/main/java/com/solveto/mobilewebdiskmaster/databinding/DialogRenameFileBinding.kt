/*
 * Holds the rename dialog: a title, a confirm text, and a name split into etTitle and etSuffix
 * with tvPoint between them. RenameDialogInit fills it in. For folders it hides tvPoint and
 * etSuffix, and on confirm it joins base name and suffix with a dot.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/dialog_rename_file.xml. */
class DialogRenameFileBinding(root: View) : PlainDataBinding(root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvSure: TextView = root.findViewById(R.id.tv_sure)
    val tvPoint: TextView = root.findViewById(R.id.tv_point)
    val etTitle: EditText = root.findViewById(R.id.et_title)
    val etSuffix: EditText = root.findViewById(R.id.et_suffix)
    val imgX: ImageView = root.findViewById(R.id.img_x)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRenameFileBinding {
            // Same detached inflate as the other dialog bindings, with the parent attached by
            // hand.
            val root = inflater.inflate(R.layout.dialog_rename_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = DialogRenameFileBinding(view)
    }
}
