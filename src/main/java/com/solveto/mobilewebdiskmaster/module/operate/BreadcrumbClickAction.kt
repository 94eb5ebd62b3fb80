package com.solveto.mobilewebdiskmaster.module.operate

class BreadcrumbClickAction(private val activity: MoveCopyFileActivity)
    : (Int) -> Unit {

    override fun invoke(position: Int) {
        activity.currentFolderId = activity.fileLevels!![position].parentFolderId
        val iterator = activity.fileLevels!!.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Ids must parse as Int, or toInt() throws NumberFormatException. For example, with
            // levels 0, 5, 12 and 5 chosen, 12 is removed.
            if (item.parentFolderId.toInt() > activity.currentFolderId.toInt()) {
                iterator.remove()
            }
        }
        activity.adapter!!.notifyDataSetChanged()

        // "0" is the root, which is loaded by userId instead of a folder id.
        if (activity.currentFolderId != "0") {
            activity.viewModel.loadChildFiles(
                activity.currentFolderId,
                activity.screenType
            )
        } else {
            activity.viewModel.loadRootFiles(
                activity.userId,
                activity.screenType
            )
        }
    }
}
