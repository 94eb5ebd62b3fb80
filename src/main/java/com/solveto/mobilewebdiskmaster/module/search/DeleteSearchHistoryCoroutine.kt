/*
 * Suspends on the view model's api.deleteSearchHistory for the user, returning its result.
 */
package com.solveto.mobilewebdiskmaster.module.search

suspend fun deleteSearchHistoryCoroutine(searchFileViewModel: SearchFileViewModel, userId: String) =
    searchFileViewModel.api.deleteSearchHistory(userId)
