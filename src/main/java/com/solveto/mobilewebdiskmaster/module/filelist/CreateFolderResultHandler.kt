/*
 * Handles a folder-creation response: when the result is non-null and its code is 200, it posts
 * true to the view model's createFolderSuccess; any other result, including null, changes nothing.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

/**
 * 请求返回 code 为 200 时通知成功
 */
internal class CreateFolderResultHandler(private val viewModel: DiskFileListViewModel) :
	suspend (CoroutineScope, HttpOuterResult<*>?) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
		result?.let {
			if (it.code == 200) {
				viewModel.createFolderSuccess.postValue(true)
			}
		}
	}
}
