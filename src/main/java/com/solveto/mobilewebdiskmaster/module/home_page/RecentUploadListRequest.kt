/*
 * Passes the user and the name, time and size sort options straight to api.getRecentUploadList.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

public suspend fun HomePageViewModel.recentUploadListRequest(userId: String, nameSort: String, timeSorts: String, sizeSort: String) = api.getRecentUploadList(userId, nameSort, timeSorts, sizeSort)
