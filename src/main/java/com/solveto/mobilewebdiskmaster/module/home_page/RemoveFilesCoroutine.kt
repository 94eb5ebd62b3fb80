/*
 * Wraps one call to the API's remove-file endpoint for the given ids and sort settings, returning
 * its result when invoked.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

class RemoveFilesCoroutine(
    private val model: HomePageViewModel,
    private val userId: String,
    private val fileId: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * The last two arguments are fixed strings, not constructor values.
     */
    suspend operator fun invoke() = model.api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
}
