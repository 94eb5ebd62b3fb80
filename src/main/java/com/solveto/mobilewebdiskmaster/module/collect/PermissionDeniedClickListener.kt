package com.solveto.mobilewebdiskmaster.module.collect

/** The "取消" of a permission question: the file lists' listener of the same shape. */
typealias PermissionDeniedClickListener = com.solveto.mobilewebdiskmaster.module.filelist.PermissionDeniedClickListener
