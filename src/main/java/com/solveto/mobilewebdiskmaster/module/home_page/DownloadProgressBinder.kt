/*
 * Dialog binding callback that sets the title text and hands the progress bar and text view to the
 * fragment. It starts the bar at 1 of 100.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding

class DownloadProgressBinder(private val fragment: HomePageFragment) : (DialogUploadFileProgerssBinding, Dialog) -> Unit {
    override fun invoke(bind: DialogUploadFileProgerssBinding, dialog: Dialog) {
        bind.tvTitle.text = "下载中..."
        // pb must be assigned here before the !! reads below, or they throw.
        fragment.pb = bind.progressBar
        fragment.tv = bind.tvProgrssDialog
        fragment.pb!!.max = 100
        fragment.pb!!.progress = 1
    }
}
