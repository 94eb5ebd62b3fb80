/*
 * Posts true to successLiveData only for a non-null result with code 200; otherwise nothing is
 * posted.
 */
package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

fun handleSuccessResult(searchFileViewModel: SearchFileViewModel, result: HttpOuterResult<*>?) {
    if (result != null && result.code == 200) {
        searchFileViewModel.successLiveData.postValue(true)
    }
}
