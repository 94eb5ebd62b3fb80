/*
 * Shows the same bottom sheet for a folder item, configured by FileMoreDialogConfigurator, storing
 * the dialog on the activity as moreDialog, replacing any earlier one, then displaying it.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.rainy.dialog.DialogBuilder

/**
 * 展示文件item点击弹窗操作
 * @param context 上下文对象
 */
class ShowFolderItemDialog(
    private val context: DiskFileListActivity,
) : (HomeFileListBean) -> Unit {
    override fun invoke(folder: HomeFileListBean) {
        val dialog = DialogBuilder.bottomDialog(FileMoreDialogConfigurator(folder, context))
        context.moreDialog = dialog
        dialog.show(context)
    }
}
