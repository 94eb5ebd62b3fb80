/*
 * Captures a user id and three sort strings. Calling `scan()` from a coroutine passes them
 * unchanged to `getRecentScanList`.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

class RecentScanListAction(
    private val viewModel: HomePageViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend fun scan() =
        viewModel.api.getRecentScanList(userId, nameSort, timeSorts, sizeSort)
}
