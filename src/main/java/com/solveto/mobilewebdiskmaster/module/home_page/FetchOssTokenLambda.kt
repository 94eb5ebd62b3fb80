/*
 * Suspends on the view model's api to fetch an OSS token.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

suspend fun fetchOssTokenLambda(
    `$viewModel`: HomePageViewModel
) = `$viewModel`.api.getOssToken()
