package com.solveto.mobilewebdiskmaster.data.bean

/** A file in Download/AhzyDisk: name, size in MB ("2.5") and time ("yyyy-MM-dd HH:mm:ss"). */
data class LocalDownloadFileBean(var name: String?, var sizeMb: String?, var createTime: String?)
