/*
 * Same flow as ShowFileMoreDialog: it builds a sheet from FileMoreDialogSetup for the bean, keeps
 * it in fragment.moreDialog, and shows it.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.rainy.dialog.DialogBuilder

/**
 * Shows the file-more dialog (collect/move/copy/rename/download/delete) from within
 * [MiddlePageFragment], built by [FileMoreDialogSetup].
 */
class ShowFileMoreDialogFromFragment(private val fragment: MiddlePageFragment) : (HomeFileListBean) -> Unit {
    override fun invoke(fileBean: HomeFileListBean) {
        // Each call replaces the stored reference, so dismissing through moreDialog reaches only
        // the newest sheet.
        fragment.moreDialog = DialogBuilder.bottomDialog(FileMoreDialogSetup(fileBean, fragment))
        fragment.moreDialog?.let { sheet ->
            sheet.show(fragment)
        }
    }
}
