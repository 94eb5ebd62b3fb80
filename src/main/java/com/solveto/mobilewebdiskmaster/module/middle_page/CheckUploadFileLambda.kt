/*
 * Wraps one call to the API's doCheckUploadFile as a suspend invokable. The user, target path,
 * files and three sort values are fixed at construction, and the literals "1" and "10" are always
 * passed as the last two arguments.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.bean.UploadFileBean

internal class CheckUploadFileLambda(
    private val viewModel: MiddlePageViewModel,
    private val userId: String,
    private val filePath: String,
    private val fileBean: List<UploadFileBean>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String,
) {

    suspend operator fun invoke() = viewModel.api.doCheckUploadFile(
        userId,
        filePath,
        fileBean,
        nameSort,
        timeSorts,
        sizeSort,
        "1",
        "10"
    )
}
