/*
 * Handles taps on a file row: taps that isFastClick reports are dropped, and the rest download
 * files whose names hold a dot and no whitespace.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import java.util.regex.Pattern

/**
 * 文件item点击操作
 */
class FileItemClickHandler : (HomeFileListBean, View) -> Unit {
    private lateinit var context: DiskFileListActivity
    override fun invoke(file: HomeFileListBean, view: View) {
        if (!com.welsalia.common.util.isFastClick(view)) {
            // If a_2.c() returns true, the name check and download happen directly here; otherwise
            // the same work runs through the activity's runWithCheck, wrapped in
            // FileExtensionOpener.
            if (com.welsalia.common.util.a_2.c()) {
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", file.name))
                    context.getViewModel()
                        .downloadFile(context.userId, file.id.toString())
            } else {
                context.runWithCheck(FileExtensionOpener(file, context))
            }
        }
    }

    constructor(context: DiskFileListActivity) {
        this.context = context
    }
}
