/*
 * Renames a folder through the API with the given sort arguments, always passing the fixed
 * trailing values "1" and "10".
 */
package com.solveto.mobilewebdiskmaster.module.filelist

suspend fun DiskFileListViewModel.renameFolder(
    folderId: String,
    folderName: String,
    userId: String,
    nameSort: String,
    timeSorts: String,
    sizeSort: String
) = api.doRenameFolder(
    folderId,
    folderName,
    userId,
    nameSort,
    timeSorts,
    sizeSort,
    "1",
    "10",
)
