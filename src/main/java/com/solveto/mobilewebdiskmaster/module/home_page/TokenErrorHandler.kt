/*
 * Handles an exception thrown while fetching the OSS token. It reacts the same way as
 * OssUploadAction's non-200 branch: it posts true to `selectionState`, shows a failure toast, and
 * logs the message.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import logging.AppLogger
import toast.ToastUtil

class TokenErrorHandler(private val viewModel: HomePageViewModel) {
    fun handle(e: Throwable) {
        viewModel.selectionState.postValue(true)
        ToastUtil.show(viewModel.application, "上传失败")
        AppLogger.i("get OSS token failed ==>>" + e.message)
    }
}
