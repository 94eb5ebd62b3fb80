package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogUploadFileProgerssBinding
import com.rainy.dialog.CommonBindDialog

class ProgressDialogConfigurer(private val fragment: HomePageFragment) {
    operator fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.u = R.layout.dialog_upload_file_progerss
        dialog.k(20f)
        dialog.d(false)
        // Each dialog built here overwrites the fragment's stored bar and text references.
        dialog.t = DownloadProgressBinder(fragment)
    }
}
