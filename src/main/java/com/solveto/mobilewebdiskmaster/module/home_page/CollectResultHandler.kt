/*
 * Posts true to moreState on outer code 200; otherwise it toasts the server message, or a fallback
 * when that message is null.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import toast.ToastUtil

public suspend fun HomePageViewModel.collectResultHandler(result: HttpOuterResult<Boolean>?) {
    if (result?.code == 200) {// 成功
        moreState.postValue(true)
        return
    }
    ToastUtil.show(app, result?.msg ?: "收藏失败")
}
