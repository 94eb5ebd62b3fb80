/*
 * Reloads list data on pull-to-refresh for two screens. The SmartRefreshLayout callback drives the
 * disk file list: it schedules the layout's refresh finish after 1.5 seconds, clears the
 * activity's load-more flag, then picks a loader by disk type. The SwipeRefreshLayout callback
 * instead treats the same context as a FilePickerActivity, clears a collection it holds and then
 * calls two of its methods in turn.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.view.KeyEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solveto.mobilewebdiskmaster.widget.flowlayout.FlowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.rosuh.filepicker.FilePickerActivity
import refreshtask.RefreshFinishTask

/**
 * 文件列表下拉刷新与文件选择页刷新共用的监听器
 */
class FileListRefreshListener(private val context: KeyEvent.Callback): OnRefreshListener, SwipeRefreshLayout.OnRefreshListener, FlowLayout.OnFlowChangeListener {

	/**
	 * context must be a DiskFileListActivity here, while onRefresh() needs a FilePickerActivity.
	 * Each listener instance serves only one of them.
	 */
	override fun onRefresh(layout: RefreshLayout) {
		val activity = context as DiskFileListActivity
		val refreshLayout = layout as SmartRefreshLayout
		refreshLayout.postDelayed(RefreshFinishTask(refreshLayout, 0, false), 1500)
		// Reset before loading so that loadFileList below receives false rather than a value left
		// over from an earlier load-more.
		activity.isLoadMore = false
		// Disk type 6 and 7 each have their own loader; any other type, for example 3, goes to
		// loadFileList with "3" as a string.
		if (activity.diskType == 6) {
			activity.getViewModel().loadTypeSixList(
				activity.userId, activity.folderId
			)
		} else if (activity.diskType == 7) {
			activity.getViewModel().loadTypeSevenList(
				activity.userId, activity.folderId
			)
		} else {
			activity.getViewModel().loadFileList(
				activity.userId, activity.diskType.toString(), activity.folderId, activity.isLoadMore
			)
		}
	}

	override fun onRefresh() {
		val context = context as FilePickerActivity
		context.v().b().clear()
		context.z()
		context.x()
	}
}
