/*
 * Reacts to a rename response by posting renameSuccess on code 200; otherwise it shows the server
 * message, or a fixed fallback text when the result or its message is null.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil

/**
 * 文件重命名请求之后的回调
 */
internal class RenameResultHandler(private val viewModel: DiskFileListViewModel) {

	suspend operator fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
		// The loading state is dismissed first, so it closes on success and on failure alike.
		viewModel.dismissLoading()
		if (result != null && result.code == 200) {
			viewModel.renameSuccess.postValue(true)
		} else {
			ToastUtil.show(viewModel.app, result?.msg ?: "重命名失败")
		}
	}
}

/**
 * Gives the same outcome as the handler class, but it does not dismiss the loading state and shows
 * the toast with application.
 */
suspend fun DiskFileListViewModel.handleRenameResult(result: HttpOuterResult<*>?) {
    if (result != null && result.code == 200) {
        renameSuccess.postValue(true)
    } else {
        val errorMsg = result?.msg ?: "重命名失败"
        ToastUtil.show(application, errorMsg)
    }
}
