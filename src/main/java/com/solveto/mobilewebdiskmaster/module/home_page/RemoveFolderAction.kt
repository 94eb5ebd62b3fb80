/*
 * Invoking this returns the result of the view model API's doRemoveFolder. The call gets the
 * stored user id, folder ids and three sort values, plus fixed "1" and "10" arguments.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import kotlinx.coroutines.CoroutineScope

class RemoveFolderAction(private val model: HomePageViewModel, private val userId: String, private val folderIds: List<String>, private val nameSort: String, private val timeSorts: String, private val sizeSort: String) {
    suspend operator fun invoke(scope: CoroutineScope) =
        model.api.doRemoveFolder(this.userId, folderIds, nameSort, timeSorts, sizeSort, "1", "10")
}
