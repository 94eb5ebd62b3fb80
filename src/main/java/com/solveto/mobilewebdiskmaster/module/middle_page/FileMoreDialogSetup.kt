/*
 * Configure block for one item's bottom sheet: it sets the layout and a 20 margin, then leaves
 * binding to FileMoreDialogBinder, which gets the sheet itself so its actions can reach it.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding

/** Sets up one item's "more" sheet; [FileMoreDialogBinder] fills it and wires its actions. */
class FileMoreDialogSetup(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.setLayout(R.layout.dialog_file_more)
        dialog.setMargin(20f)
        dialog.onBind(FileMoreDialogBinder(bean, fragment, dialog))
    }
}
