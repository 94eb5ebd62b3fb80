/*
 * Starts a file download on the activity that created it: it closes the bottom sheet, shows the
 * loading dialog, records the file as downloadFileBean and calls the view model's downloadFile.
 * The constructor overload fixes kind, 0 for CollectFileListActivity and 1 for
 * SearchResultActivity, and run casts activity back by that value. Both branches perform the same
 * steps on their own activity type.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.base.MYBaseActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity

/**
 * 文件操作
 */
class FileActionRunnable : Runnable {
    private var fileBean: HomeFileListBean? = null
    private var activity: MYBaseActivity<*, *>? = null
    private var kind = 0

    constructor(activity: CollectFileListActivity, fileBean: HomeFileListBean) {
        this.fileBean = fileBean
        this.activity = activity
        kind = 0
    }

    constructor(activity: SearchResultActivity, fileBean: HomeFileListBean) {
        this.fileBean = fileBean
        this.activity = activity
        kind = 1
    }

    override fun run() {
        when(kind){
            0->{
                val activity = activity as CollectFileListActivity
                activity.bottomSheet?.dismiss()
                activity.showLoadingDialog()
                activity.downloadFileBean = fileBean!!
                activity.viewModel.downloadFile()
            }else->{
            val activity = activity as SearchResultActivity
            activity.bottomSheet?.dismiss()
            activity.showLoadingDialog()
            activity.downloadFileBean = fileBean!!
            activity.viewModel.downloadFile()
        }
        }
    }

}
