/*
 * Opens the bottom action sheet for a file item, built by FileMoreDialogConfigurator, and stores
 * it in the activity's moreDialog before showing it.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.rainy.dialog.DialogBuilder

/**
 * 展示文件item点击弹窗操作
 * @param context 上下文对象
 */
class ShowFileItemDialog(private val context: DiskFileListActivity) : (HomeFileListBean) -> Unit {

    override fun invoke(file: HomeFileListBean) {
        val dialog = DialogBuilder.bottomDialog(FileMoreDialogConfigurator(file, context))
        context.moreDialog = dialog
        dialog.show(context)
    }
}
