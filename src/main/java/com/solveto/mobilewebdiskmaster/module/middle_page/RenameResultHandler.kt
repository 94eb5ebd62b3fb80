package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import toast.ToastUtil

/**
 * Handles the result of the rename API call.
 * On success: posts true to the view model's rename result.
 * On failure: shows toast with server message or default "重命名失败".
 */
class RenameResultHandler(private val model: MiddlePageViewModel) {

    fun handle(result: HttpOuterResult<*>?) {
        // Only code 200 is success; a null result or any other code falls through to the toast.
        if (result != null && result.code == 200) {
            model.renameResult.postValue(true)
            return
        }
        ToastUtil.show(model.app, result?.msg ?: "重命名失败")
    }
}
