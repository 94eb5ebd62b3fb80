/*
 * Runs when the progress dialog binds its view. It stores the bar and text view on the fragment,
 * so later updates can reach them.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding

class ProgressDialogInit(private val fragment: HomePageFragment) :
    (DialogUploadFileProgerssBinding, Dialog) -> Unit {
    
    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        fragment.progressBar = binding.progressBar
        fragment.progressText = binding.tvProgrssDialog
        // With max 100, a progress value of 37 fills 37% of the bar.
        fragment.progressBar!!.max = 100
        fragment.progressBar!!.progress = 0
    }
}
