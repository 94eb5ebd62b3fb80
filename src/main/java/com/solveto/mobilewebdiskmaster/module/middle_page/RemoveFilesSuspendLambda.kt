package com.solveto.mobilewebdiskmaster.module.middle_page

/**
 * 删除文件的挂起扩展函数
 *
 * @param fileId 文件id
 * @param nameSort name asc:正序, desc: 倒序
 * @param timeSorts time
 * @param sizeSort size
 */
suspend fun MiddlePageViewModel.removeFiles(
    userId: String,
    fileId: List<String>,
    nameSort: String,
    timeSorts: String,
    sizeSort: String,
) = api.doRemoveFile(
    userId,
    fileId,
    nameSort,
    timeSorts,
    sizeSort,
    "1",
    "10",
)
