/*
 * Hides loading, then on code 200 replaces fileList with at most the first five returned files and
 * posts true to loadingState; any other code leaves the list untouched.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

/**
 * 文件列表加载处理器，用于处理文件加载状态更新和数据清理
 */
public suspend fun HomePageViewModel.recentFilesLoadHandler(result: HttpOuterResult<List<HomeFileListBean>>?) {
    dismissLoading()
    if (result?.code == 200) {
        // 清空现有文件列表
        fileList.clear()

        // 添加新的文件数据
        result.data?.let { data ->
            fileList.addAll(
                if (data.size > 5) {
                    // For example, 8 returned files keep only indices 0 to 4.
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
