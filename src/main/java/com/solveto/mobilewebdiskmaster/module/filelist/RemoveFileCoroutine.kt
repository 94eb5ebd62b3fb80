/*
 * Deletes files as a suspend block that returns the API result: the stored user id, file ids and
 * three sort values go to doRemoveFile, followed by the fixed strings "1" and "10".
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 删除多个文件
 */
class RemoveFileCoroutine(private val viewModel: DiskFileListViewModel, private val userId: String,
                          private val fileId: List<String>, private val nameSort: String,
                          private val timeSorts: String, private val sizeSort: String) :
	suspend (CoroutineScope) -> HttpOuterResult<Boolean>? {
	override suspend operator fun invoke(scope: CoroutineScope)=
		viewModel.api.doRemoveFile(userId, fileId, nameSort, timeSorts, sizeSort, "1", "10")
}
