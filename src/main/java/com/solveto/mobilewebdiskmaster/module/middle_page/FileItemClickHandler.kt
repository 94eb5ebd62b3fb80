/*
 * Handles a tap on a file list item and ignores rapid repeated taps. With access, a folder is
 * opened by loading its files and appending a breadcrumb level, and any other item goes to
 * selectFile with a last-level toast. Without access, the same bean is deferred behind an
 * interstitial ad.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.view.View
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.FileLevelBean
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import toast.ToastUtil

/**
 * 文件项点击处理器
 *
 * 文件列表点击时的 (HomeFileListBean, View) 回调。
 * 文件夹则进入下一级并追加层级；否则交给 viewModel 处理并提示已是最末级。
 */
class FileItemClickHandler(
    private val fragment: MiddlePageFragment
) : (HomeFileListBean, View) -> Unit {

    override fun invoke(bean: HomeFileListBean, view: View) {
        if (com.welsalia.common.util.isFastClick(view)) return
        // Without access, the same bean goes to showInterstitialAd wrapped in EnterFolderAction.
        if (CommonUtil.hasAccess()) {
            // Only the exact string "1" marks a folder, so any other value, null included, takes
            // the file branch.
            if (bean.isFolder == "1") {
                fragment.currentFolderId = bean.id.toString()
                val path = bean.filePath.toString()
                fragment.getViewModel().loadFolderFiles(fragment.currentFolderId, fragment.sortType)
                // A null name becomes the text "null", because toString is called on the nullable
                // value.
                fragment.folderLevels!!.add(FileLevelBean(bean.name.toString(), fragment.currentFolderId))
                fragment.levelAdapter?.notifyDataSetChanged()
            } else {
                fragment.getViewModel().selectFile(fragment.rootId, bean.id.toString())
                ToastUtil.show(fragment, "已经是最末级文件")
            }
        } else {
            fragment.showInterstitialAd(
                EnterFolderAction(bean, fragment)
            )
        }
    }
}
