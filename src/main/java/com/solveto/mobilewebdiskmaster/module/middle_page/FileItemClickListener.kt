package com.solveto.mobilewebdiskmaster.module.middle_page

import android.view.View
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import toast.ToastUtil

/**
 * File-item click handler: folder → navigate into; file → open it.
 * When not unlocked the same work runs through [MiddlePageFragment.runAfterCheck].
 */
class FileItemClickListener(private val fragment: MiddlePageFragment) : (HomeFileListBean, View) -> Unit {
    override fun invoke(fileBean: HomeFileListBean, view: View) {
        // Clicks are ignored whenever e.l(view) returns false.
        if (!com.google.gson.internal.e.l(view)) return
        // Unlocked users run the same steps as EnterFolderAction directly; locked users go through
        // runAfterCheck first.
        if (CommonUtil.isUnlocked()) {
            if (fileBean.isFolder == "1") {
                // currentFolderId is set before loadFolder and the new level read it.
                fragment.currentFolderId = fileBean.id.toString()
                val parentId = fileBean.filePath.toString()
                fragment.viewModel().loadFolder(fragment.currentFolderId, fragment.currentFolderName)
                val fileLevelBean = FileLevelBean(fileBean.name.toString(), fragment.currentFolderId)
                // Throws if levelList is null.
                fragment.levelList!!.add(fileLevelBean)
                fragment.levelAdapter?.notifyDataSetChanged()
            } else {
                fragment.viewModel().openFile(fragment.currentLevel, fileBean.id.toString())
                ToastUtil.showFragmentToast(fragment, "已经是最末级文件")
            }
        } else {
            fragment.runAfterCheck(EnterFolderAction(fileBean, fragment))
        }
    }
}
