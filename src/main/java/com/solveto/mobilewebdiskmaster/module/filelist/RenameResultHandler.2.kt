package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import util.ToastUtil

suspend fun DiskFileListViewModel.handleRenameResult(result: HttpOuterResult?) {
    // A null result or any code other than 200 counts as failure. The server's msg is shown when
    // present.
    if (result != null && result.code == 200) {
        renameResult.postValue(true)
    } else {
        val errorMsg = result?.msg ?: "重命名失败"
        ToastUtil.showToast(application, errorMsg)
    }
}
