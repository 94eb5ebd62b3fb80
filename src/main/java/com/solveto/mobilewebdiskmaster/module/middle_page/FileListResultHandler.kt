package com.solveto.mobilewebdiskmaster.module.middle_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

/**
 * 文件列表结果处理
 * 逻辑：结束加载 -> 若 code 为 200，清空当前列表，拷贝 data.children 和 data.appNetFiles 到 fileList，然后
 * fileListLoaded.postValue(true) 触发 UI 刷新。
 */
class FileListResultHandler(
    private val viewModel: MiddlePageViewModel
) {
    suspend fun invoke(result: HttpOuterResult<HomeFileListBean>?) {
        // Loading ends before the check, so a null or non-200 result leaves fileList unchanged and
        // posts nothing.
        viewModel.dismissLoading()
        if (result == null || result.code != 200) return
        viewModel.fileList.clear()
        // children come before appNetFiles, and a null list (or no data) is skipped.
        result.data?.children?.let { viewModel.fileList.addAll(it) }
        result.data?.appNetFiles?.let { viewModel.fileList.addAll(it) }
        viewModel.fileListLoaded.postValue(true)
    }
}
