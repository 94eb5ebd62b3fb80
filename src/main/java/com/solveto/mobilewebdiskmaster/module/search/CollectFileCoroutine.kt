/*
 * Suspends on the view model's api.doCollectFile for the file and user, returning its result.
 */
package com.solveto.mobilewebdiskmaster.module.search

suspend fun collectFileCoroutine(
    searchResultViewModel: SearchResultViewModel,
    fileId: String,
    userId: String,
) =
    searchResultViewModel.api.doCollectFile(fileId, userId)
