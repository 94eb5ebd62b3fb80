package com.welsalia.base.arch

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.filelist.DelayedFileActionRunnable
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity

/** The delayed file action on a [DiskFileListActivity]: [DelayedFileActionRunnable]'s activity variant. */
class DelayedActionRunnable(kind: Int, activity: DiskFileListActivity, fileBean: HomeFileListBean) :
    Runnable by DelayedFileActionRunnable(0, activity, fileBean)
