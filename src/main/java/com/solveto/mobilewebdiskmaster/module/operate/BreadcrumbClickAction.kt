/*
 * Handles a tap on a breadcrumb level in MoveCopyFileActivity. It makes that level's folder
 * current, trims the deeper levels, redraws the breadcrumb and reloads the list, using the root
 * load for id "0".
 */
package com.solveto.mobilewebdiskmaster.module.operate

class BreadcrumbClickAction(private val activity: MoveCopyFileActivity)
    : (Int) -> Unit {

    override fun invoke(position: Int) {
        // position must be a valid index, and fileLevels and adapter must be non-null, or the !!
        // calls throw.
        activity.currentFolderId = activity.fileLevels!![position].parentFolderId
        // The levels after the chosen position are the deeper ones: with levels 0, 5, 12 and 5
        // chosen, 12 is removed.
        val iterator = activity.fileLevels!!.listIterator(position + 1)
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
        activity.adapter!!.notifyDataSetChanged()

        // The root load is keyed by userId rather than by a folder id.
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
