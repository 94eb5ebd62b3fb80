/*
 * Holds the progress dialog's title, its ProgressBar and its tvProgrssDialog text.
 * CollectFileListActivity shows a dialog of this binding while a download runs.
 */
package com.solveto.mobilewebdiskmaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.solveto.mobilewebdiskmaster.R

/** Binding of layout/dialog_upload_file_progerss.xml. */
class DialogUploadFileProgerssBinding(root: View) : PlainDataBinding(root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    val tvProgrssDialog: TextView = root.findViewById(R.id.tv_progrss_dialog)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUploadFileProgerssBinding {
            // Inflated detached and added to the parent only when asked.
            val root = inflater.inflate(R.layout.dialog_upload_file_progerss, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = DialogUploadFileProgerssBinding(view)
    }
}
