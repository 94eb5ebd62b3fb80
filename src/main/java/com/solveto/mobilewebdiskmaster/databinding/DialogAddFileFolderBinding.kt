/*
 * Holds the add sheet's llImg, llVideo, llWord and llMakeDir rows. As a PlainDataBinding it
 * carries views only, with nothing to bind or observe.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/dialog_add_file_folder.xml. */
class DialogAddFileFolderBinding(root: View) : PlainDataBinding(root) {
    val llImg: LinearLayout = root.findViewById(R.id.ll_img)
    val llVideo: LinearLayout = root.findViewById(R.id.ll_video)
    val llWord: LinearLayout = root.findViewById(R.id.ll_word)
    val llMakeDir: LinearLayout = root.findViewById(R.id.ll_make_dir)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAddFileFolderBinding {
            // The root is inflated with attach false, so the parent can still supply layout
            // params. The view is then added by hand, and a null parent adds nothing even when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.dialog_add_file_folder, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = DialogAddFileFolderBinding(view)
    }
}
