/*
 * Holds a folder id and three sort arguments so that one suspend call can fetch that folder's file
 * list later.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

/**
 * 调用 viewModel.api.getCurrentFileList(...) 查询当前文件夹文件列表，
 * 并通过 suspend invoke() 返回结果。
 */
class FetchFileListCoroutine(
    private val viewModel: MiddlePageViewModel,
    private val folderId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * Each call sends a new request with the same stored arguments and returns the API's result
     * unchanged.
     */
    suspend operator fun invoke() =
        viewModel.api.getCurrentFileList(folderId, nameSort, timeSorts, sizeSort)
}
