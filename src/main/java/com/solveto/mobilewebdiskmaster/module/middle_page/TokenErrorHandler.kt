/*
 * On a token request error, posts true to expiredTime as the upload paths do, toasts an upload
 * failure and logs the error.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import toast.ToastUtil
import logging.AppLogger

/**
 * Handler for token error
 */
suspend fun handleTokenError(viewModel: MiddlePageViewModel, error: Throwable) {
    viewModel.expiredTime.postValue(true)
    ToastUtil.show(viewModel.app, "上传失败")
    AppLogger.e("get OSS token failed ==>>${error.message}")
}
