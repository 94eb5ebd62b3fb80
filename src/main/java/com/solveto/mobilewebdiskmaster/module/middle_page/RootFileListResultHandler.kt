/*
 * Applies a root file-list response to the view model's shared fileList and then signals
 * fileListLoaded.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.text.TextUtils
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

internal class RootFileListResultHandler(
    private val viewModel: MiddlePageViewModel,
) {

    suspend operator fun invoke(result: HttpOuterResult<List<HomeFileListBean>>?) {
        // This runs before any check, so the loading indicator closes even for a null result or a
        // non-200 code. Both of those cases leave fileList and fileListLoaded untouched.
        viewModel.dismissLoading()

        result?.let {
            when (it.code) {
                // 根据返回的状态码，判断是否成功，成功以后在处理 data
                200 -> {

                    val dataList = it.data.orEmpty()
                    // A 200 response with null data still clears the list and posts true, which
                    // leaves an empty list.
                    viewModel.fileList.clear()

                    // Entries with an id or a name are kept as they are. Entries with neither are
                    // replaced by their appNetFiles, so [A(id), B(no id or name,
                    // appNetFiles=[C,D])] becomes [A, C, D].
                    dataList.forEach { item ->
                        if (!TextUtils.isEmpty(item.id) || !TextUtils.isEmpty(item.name)) {
                            //添加网盘文件夹数据
                            viewModel.fileList.add(item)
                        } else {

                            //加入应用内文件夹
                            if (!item.appNetFiles.isNullOrEmpty()) {
                                viewModel.fileList.addAll(item.appNetFiles!!)
                            }
                        }
                    }

                    viewModel.fileListLoaded.postValue(true)
                }
            }
        }
    }
}
