/*
 * Posts true to the view model's refreshState only when the result code is 200.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult

class SuccessResultPoster(private val model: HomePageViewModel) {
    suspend operator fun invoke(result: HttpOuterResult<*>?) {
        // A null result yields null here, which is not 200, so nothing is posted.
        if (result?.getCode() == 200) {
            model.refreshState.postValue(true)
        }
    }
}
