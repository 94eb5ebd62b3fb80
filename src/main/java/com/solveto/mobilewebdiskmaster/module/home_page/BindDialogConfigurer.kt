/*
 * Configures the upload-progress dialog. It sets the dialog's layout and a 20 margin, and stops
 * touches outside the dialog from dismissing it.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class BindDialogConfigurer(private val fragment: HomePageFragment) :
    (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.layoutId = R.layout.dialog_upload_file_progerss
        dialog.setMargin(20F)
        dialog.setOutsideCancelable(false)
        // ProgressDialogInit runs when this dialog binds its view and hands the bar and text views
        // to the fragment.
        dialog.action = ProgressDialogInit(fragment)
    }
}
