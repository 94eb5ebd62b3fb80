/*
 * Wraps the API's getMyFileList as a suspend invokable, with the user id and three sort values
 * bound at construction.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

internal class LoadMyFileListLambda(
    private val viewModel: MiddlePageViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {

    suspend operator fun invoke() = viewModel.api.getMyFileList(userId, nameSort, timeSorts, sizeSort)
}
