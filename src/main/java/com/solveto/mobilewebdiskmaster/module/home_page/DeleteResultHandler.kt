/*
 * Posts true to the view model's errorState only when the result is non-null and its code is 200.
 * Any other result, including null, leaves the state untouched.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class DeleteResultHandler(private val model: HomePageViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, result: HttpOuterResult<*>?) {
        if (result != null && result.code == 200) {
            model.errorState.postValue(true)
        }
    }
}
