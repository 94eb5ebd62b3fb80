/*
 * Suspend block that renames a file through the view model's API. It passes the caller's sort
 * settings plus fixed trailing arguments "1" and "10" and returns the API result unchanged.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope

class RenameFileCoroutine(
    private val viewModel: HomePageViewModel,
    private val fileId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.api.doRenameFile(fileId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
    }
}
