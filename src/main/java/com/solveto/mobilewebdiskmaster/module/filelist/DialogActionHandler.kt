/*
 * Prepares the download progress dialog. It sets the title, stores the progress bar and its text
 * view on the activity, and starts the bar at 1 out of a maximum of 100.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding

class DialogActionHandler(private val activity: DiskFileListActivity) :
    (DialogUploadFileProgerssBinding, Dialog) -> Unit {
    override fun invoke(
        binding: DialogUploadFileProgerssBinding,
        @Suppress("UNUSED_PARAMETER") dialog: Dialog,
    ) {
        binding.tvTitle.text = "下载中..."
        val progressBar = binding.progressBar
        activity.progressBar = progressBar
        activity.progressText = binding.tvProgrssDialog
        progressBar.max = 100
        activity.progressBar!!.progress = 1
    }
}
