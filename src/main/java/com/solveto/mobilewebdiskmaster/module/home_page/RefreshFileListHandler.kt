/*
 * Same steps as recentFilesLoadHandler: hides loading, and on code 200 clears fileList, refills it
 * with up to five files, and posts true to loadingState.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

public suspend fun HomePageViewModel.refreshFileListHandler(result: HttpOuterResult<List<HomeFileListBean>>?) {
    dismissLoading()
    if (result?.code == 200) {// 成功
        // 清空现有文件列表
        fileList.clear()

        // 添加新的文件数据
        result.data?.let { data ->
            fileList.addAll(
                if (data.size > 5) {
                    data.subList(0, 5)
                } else {
                    data
                }
            )
        }

        // 更新加载状态为完成
        loadingState.postValue(true)
    }
}
