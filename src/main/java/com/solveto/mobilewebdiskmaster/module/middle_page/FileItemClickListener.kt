package com.solveto.mobilewebdiskmaster.module.middle_page

import android.view.View
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import toast.ToastUtil

/**
 * File-item click handler: folder → navigate into; file → open it.
 * When not unlocked the same work runs through [MiddlePageFragment.showInterstitialAd].
 */
class FileItemClickListener(private val fragment: MiddlePageFragment) : (HomeFileListBean, View) -> Unit {
    override fun invoke(fileBean: HomeFileListBean, view: View) {
        // A second click in quick succession is ignored.
        if (com.welsalia.common.util.isFastClick(view)) return
        // Unlocked users run the same steps as EnterFolderAction directly; locked users go through
        // showInterstitialAd first.
        if (CommonUtil.isUnlocked()) {
            if (fileBean.isFolder == "1") {
                // currentFolderId is set before loadFolder and the new level read it.
                fragment.currentFolderId = fileBean.id.toString()
                val parentId = fileBean.filePath.toString()
                fragment.getViewModel().loadFolderFiles(fragment.currentFolderId, fragment.sortType)
                // Throws if levelList is null.
                fragment.levelList!!.add(FileLevelBean(fileBean.name.toString(), fragment.currentFolderId))
                fragment.levelAdapter?.notifyDataSetChanged()
            } else {
                fragment.getViewModel().selectFile(fragment.rootId, fileBean.id.toString())
                ToastUtil.show(fragment, "已经是最末级文件")
            }
        } else {
            fragment.showInterstitialAd(EnterFolderAction(fileBean, fragment))
        }
    }
}
