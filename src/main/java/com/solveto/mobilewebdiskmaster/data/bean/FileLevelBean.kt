package com.solveto.mobilewebdiskmaster.data.bean

/** One breadcrumb level: the folder's name and id. */
data class FileLevelBean(val name: String, val parentFolderId: String)
