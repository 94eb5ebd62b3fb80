package com.solveto.mobilewebdiskmaster.module.middle_page

/**
 * 面包屑导航处理器
 *
 * 面包屑导航项回调 (position) —— 根据 position 取出 parentFolderId 作为当前目录，
 * 移除更深的层级，再按当前目录刷新列表（"0" 时刷新根目录）。
 */
class BreadcrumbNavigateAction(
    private val fragment: MiddlePageFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // position must be a valid index into folderLevels.
        fragment.currentFolderId = fragment.folderLevels!![position].parentFolderId
        // The levels after the chosen position are the deeper ones: choosing "12" in 3, 12, 15
        // drops "15" but keeps "3" and "12".
        val iterator = fragment.folderLevels!!.listIterator(position + 1)
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
        fragment.levelAdapter!!.notifyDataSetChanged()
        // "0" marks the root, which is reloaded by rootId.
        if (fragment.currentFolderId != "0") {
            fragment.getViewModel().loadFolderFiles(fragment.currentFolderId, fragment.sortType)
        } else {
            fragment.getViewModel().loadRootFiles(fragment.rootId, fragment.sortType)
        }
    }
}
