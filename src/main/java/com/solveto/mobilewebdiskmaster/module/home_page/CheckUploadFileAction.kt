/*
 * Stores the arguments for one upload check. Calling `check()` from a coroutine sends them to the
 * API's `doCheckUploadFile`.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.bean.UploadFileBean

class CheckUploadFileAction(
    private val viewModel: HomePageViewModel,
    private val userId: String,
    private val filePath: String,
    private val fileBean: List<UploadFileBean>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * After the stored arguments, the last two values sent are always the fixed strings "1" and
     * "10".
     */
    suspend fun check() =
        viewModel.api.doCheckUploadFile(
            userId, filePath, fileBean, nameSort, timeSorts, sizeSort, "1", "10"
        )
}
