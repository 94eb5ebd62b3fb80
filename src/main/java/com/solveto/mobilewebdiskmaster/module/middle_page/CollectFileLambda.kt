package com.solveto.mobilewebdiskmaster.module.middle_page

/**
 * Collects a file through the view model's API.
 */
suspend fun  collectFile(
    viewModel: MiddlePageViewModel,
    fileId: String,
    userId: String
) = viewModel.api.doCollectFile(fileId, userId)
