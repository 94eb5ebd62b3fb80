package com.solveto.mobilewebdiskmaster.module.filelist

import kotlinx.coroutines.CoroutineScope

/**
 * 删除多个文件
 */
class RemoveFileCoroutine(private val viewModel: DiskFileListViewModel, private val userId: String,
                          private val fileId: List<String>, private val nameSort: String,
                          private val timeSorts: String, private val sizeSort: String) {
	/**
	 * scope is unused. The last two arguments are always "1" and "10", whatever the caller wants.
	 */
	suspend operator fun invoke(scope: CoroutineScope)=
		viewModel.api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
}
