/*
 * Posts true to deleteDone only when both the outer result and its data carry code 200.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.bean.UploadFileRes
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import toast.ToastUtil

public suspend fun HomePageViewModel.checkUploadSpace(result: HttpOuterResult<UploadFileRes>?) {
    if (result?.code == 200) {
        if (result.data?.code == 200) {
            deleteDone.postValue(true)
        } else {
            // An inner failure or null data gets the same toast as an outer failure.
            ToastUtil.show(app, "空间不足")
        }
    } else {
        ToastUtil.show(app, "空间不足")
    }
}
