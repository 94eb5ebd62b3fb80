/*
 * Suspend call that asks the view model's api to create a folder from the given name, parent id,
 * user id and sort values.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

class MakeFileDirCall(
    private val model: HomePageViewModel,
    private val folderName: String,
    private val parentFolderId: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * Returns the result of doMakeFileDir as is, passing "1" and "10" after the sort values.
     */
    suspend operator fun invoke(): Any? {
        return model.api.doMakeFileDir(
            folderName,
            parentFolderId,
            userId,
            nameSort,
            timeSorts,
            sizeSort,
            "1",
            "10"
        )
    }
}
