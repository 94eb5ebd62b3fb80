/*
 * Builds a bottom sheet from FileMoreDialogSetup for the given bean, stores it in
 * fragment.moreDialog, then shows it on the fragment.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.rainy.dialog.DialogBuilder

/**
 * Shows the file-more dialog (rename/move/delete etc.) from within the Fragment.
 */
class ShowFileMoreDialog(private val fragment: MiddlePageFragment) : (HomeFileListBean) -> Unit {
    override fun invoke(bean: HomeFileListBean) {
        // Stored on the fragment so other code, such as the permission callback, can dismiss it
        // later.
        fragment.moreDialog = DialogBuilder.bottomDialog(FileMoreDialogSetup(bean, fragment))
        fragment.moreDialog?.let { sheet ->
            sheet.show(fragment)
        }
    }
}
