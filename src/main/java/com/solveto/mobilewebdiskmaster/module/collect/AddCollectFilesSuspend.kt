/*
 * Handles a collected-file response: only a non-null result with code 200 appends its data, when
 * present, to the view model's fileList and posts true to loadSuccess; any other result does
 * nothing.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

class AddCollectFilesSuspend(
    private val viewModel: CollectFileListViewModel,
){
    suspend operator fun invoke(outerResult: HttpOuterResult<MutableList<HomeFileListBean>>?){
        if (outerResult != null) {
            if (outerResult.code == 200) {
                outerResult.data?.let { viewModel.fileList.addAll(it) }
                viewModel.loadSuccess.postValue(true)
            }
        }
    }
}
