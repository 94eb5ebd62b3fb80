/*
 * Forwards the collect request for a file and user to api.doCollectFile.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

public suspend fun HomePageViewModel.collectFileRequest(fileId: String, userId: String) = api.doCollectFile(fileId, userId)
