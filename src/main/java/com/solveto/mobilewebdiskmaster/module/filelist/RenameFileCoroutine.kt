/*
 * Wraps a rename request in a suspend invoke that forwards the file id, new name, user id and sort
 * values to doRenameFile, always appending the strings "1" and "10".
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import kotlinx.coroutines.CoroutineScope

/**
 * 重命名文件
 */
class RenameFileCoroutine(private val viewModel: DiskFileListViewModel, private val fileId: String,
                          private val folderName: String, private val userId: String,
                          private val nameSort: String, private val timeSorts: String,
                          private val sizeSort: String) {
	suspend operator fun invoke(scope: CoroutineScope)=
		viewModel.api.doRenameFile(
			fileId, folderName, userId,nameSort, timeSorts, sizeSort, "1", "10"
		)
}
