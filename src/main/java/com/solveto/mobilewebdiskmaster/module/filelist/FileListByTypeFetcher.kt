/*
 * Requests one page of files of a given type and sort order, reading the page number and size from
 * the view model when fetch is called.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

class FileListByTypeFetcher(
    private val model: DiskFileListViewModel,
    private val fileType: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {

    suspend fun fetch() = model.api.getFileListByType(fileType, userId, nameSort, timeSorts, sizeSort, model.pageNum.toString(), model.pageSize.toString())
}
