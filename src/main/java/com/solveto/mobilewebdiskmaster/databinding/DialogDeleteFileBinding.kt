/*
 * Holds the delete-file dialog's cancel and delete texts, whose listeners GrantPermissionListener
 * sets. As a PlainDataBinding it carries views only.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/dialog_delete_file.xml. */
class DialogDeleteFileBinding(root: View) : PlainDataBinding(root) {
    val tvCancel: TextView = root.findViewById(R.id.tv_cancel)
    val tvDelete: TextView = root.findViewById(R.id.tv_delete)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeleteFileBinding {
            // The root is inflated detached and added to the parent only when asked and when a
            // parent exists.
            val root = inflater.inflate(R.layout.dialog_delete_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = DialogDeleteFileBinding(view)
    }
}
