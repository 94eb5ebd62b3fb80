/*
 * Wraps a folder rename request so it can be run later as a suspend call. It holds the folder and
 * user ids, the new name and three sort values, and passes them to doRenameFolder.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope

class RenameFolderSuspendLambda(
    private val viewModel: HomePageViewModel,
    private val folderId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * The last two arguments are always the fixed strings "1" and "10". The return type is
     * whatever doRenameFolder returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.api
            .doRenameFolder(
                folderId,
                folderName,
                userId,
                nameSort,
                timeSorts,
                sizeSort,
                "1",
                "10"
            )
}
