/*
 * Wraps one suspend rename call on the view model's api, passing the constructor values in order
 * followed by the fixed arguments "1" and "10".
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

/**
 * Executes the doRenameFolder API call for MiddlePage.
 */
class RenameFolderRequest(
    private val model: MiddlePageViewModel,
    private val folderId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend fun run() = model.api.doRenameFolder(folderId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}
