/*
 * Entry step for a tapped list item. A folder (isFolder "1") becomes the current folder, has its
 * files loaded and is pushed onto the breadcrumb list. Any other item goes to selectFile under
 * rootId, and a toast is shown.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import toast.ToastUtil

/**
 * Run through [MiddlePageFragment.showInterstitialAd]. Either enters the folder
 * (adds breadcrumb level and updates folder id) or opens the file.
 */
class EnterFolderAction(
    private val bean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : () -> Unit {
    override fun invoke() {
        if (bean.isFolder == "1") {
            // Set first because both the load and the breadcrumb entry read currentFolderId.
            fragment.currentFolderId = bean.id.toString()
            val parentId = bean.filePath.toString()
            fragment.getViewModel().loadFolderFiles(fragment.currentFolderId, fragment.sortType)
            fragment.levelList!!.add(FileLevelBean(bean.name.toString(), fragment.currentFolderId))
            fragment.levelAdapter?.notifyDataSetChanged()
        } else {
            fragment.getViewModel().selectFile(fragment.rootId, bean.id.toString())
            ToastUtil.show(fragment, "已经是最末级文件")
        }
    }
}
