/*
 * Suspend invokable that fetches an OSS token from the view model's API.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

internal class OssTokenLoader(
    private val viewModel: MiddlePageViewModel,
) {

    suspend operator fun invoke() = viewModel.api.getOssToken()
}
