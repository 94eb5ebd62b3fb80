/*
 * Requests a user's recent-scan list with name, time and size sort values, and sends no page
 * number or size.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

class RecentScanListFetcher(
    private val model: DiskFileListViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {

    suspend fun fetch() = model.api.getRecentScanList(userId, nameSort, timeSorts, sizeSort)
}
