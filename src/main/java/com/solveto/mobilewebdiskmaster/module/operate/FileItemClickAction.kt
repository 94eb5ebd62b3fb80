/*
 * Handles a tap on a list item in MoveCopyFileActivity. An item whose isFolder() is "1" becomes
 * the current folder: its children load with the current sort, and a breadcrumb level is appended.
 * Any other item only shows a toast.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import toast.ToastUtil

class FileItemClickAction(private val activity: MoveCopyFileActivity)
    : (HomeFileListBean) -> Unit {

    override fun invoke(item: HomeFileListBean) {
        val fileId = item.id.toString()

        if ("1" == item.isFolder()) {
            // 进入文件夹
            activity.currentFolderId = fileId
            activity.viewModel.loadChildFiles(
                activity.currentFolderId,
                activity.screenType
            )

            // This appended level is what BreadcrumbClickAction later reads by position to jump
            // back. Its second argument is the id of the folder just opened.
            activity.fileLevels!!.add(
                FileLevelBean(
                    item.getName().toString(),
                    activity.currentFolderId
                )
            )
            activity.adapter?.notifyDataSetChanged()
        } else {
            // 文件不可选，直接提示
            ToastUtil.show(activity, "已经是最末级文件")
        }
    }
}
