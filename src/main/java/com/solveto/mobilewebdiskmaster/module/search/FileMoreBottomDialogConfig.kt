/*
 * Sets up the bottom "more" sheet for one search result with a layout and a margin of 20. Binding
 * is handed to FileMoreDialogAction, which gets the sheet itself so its menu listeners can reach
 * it.
 */
package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreBottomDialogConfig(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) {
        bottomDialog.setLayout(R.layout.dialog_file_more)
        bottomDialog.setMargin(20F)

        bottomDialog.onBind(FileMoreDialogAction(
            fileBean,
            activity, bottomDialog
        ))
    }
}
