/*
 * Turns an upload-check response into either a uploadCheckSuccess signal or a toast.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.bean.UploadFileRes
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import toast.ToastUtil

internal class UploadResultHandler(
    private val viewModel: MiddlePageViewModel,
) {

    suspend operator fun invoke(result: HttpOuterResult<UploadFileRes>?) {
        // 根据返回的状态码，判断是否成功，成功以后在处理 data
        if (result != null && result.code == 200) {
            val uploadFileRes = result.data

            // Success needs both the outer and the inner code to be 200. An outer 200 with null
            // data toasts the fallback text.
            if (uploadFileRes?.code == 200) {
                viewModel.uploadCheckSuccess.postValue(true)
            } else {
                ToastUtil.show(viewModel.application, uploadFileRes?.message ?: "空间不足")
            }
        } else {
            // A null result or a non-200 outer code toasts the outer msg, or the same fallback
            // text if msg is null.
            ToastUtil.show(viewModel.application, result?.msg ?: "空间不足")
        }
    }
}
