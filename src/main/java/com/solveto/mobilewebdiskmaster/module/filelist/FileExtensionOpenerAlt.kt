/*
 * Runs the same name check as FileExtensionOpener, then asks the activity's view model to download
 * the file by user id and file id; names such as "a b.txt" are skipped.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import java.util.regex.Pattern

/**
 * 名称后缀正则验证以及下载文件操作
 */
internal class FileExtensionOpenerAlt(private val bean: HomeFileListBean,
                                      private val activity: DiskFileListActivity) : () -> Unit {
	override fun invoke() {
		if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
			activity.getViewModel().downloadFile(activity.userId, bean.id.toString())
		}
	}
}
