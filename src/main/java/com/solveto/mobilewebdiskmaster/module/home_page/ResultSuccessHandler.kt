/*
 * Posts true to the view model's errorState only for a non-null result with code 200. Null or any
 * other code leaves the state unchanged.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class ResultSuccessHandler(private val model: HomePageViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            model.errorState.postValue(true)
        }
    }
}
