/*
 * Routes the collect tap by type. Type 1 goes to a disk-list activity and any other type to the
 * Files tab fragment; host is cast to that screen, its more dialog is closed and the collect
 * starts on its view model. The two branches use different request and result helpers.
 */
package com.welsalia.common.module.main

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.collectFile
import com.solveto.mobilewebdiskmaster.module.middle_page.handleCollectResult
import toast.ToastUtil

/**
 * The "more" sheet's collect button: type 1 on a DiskFileListActivity, type 2 on the Files tab
 * (MiddlePageFragment). The sheet closes and the file is collected; a failure shows the server's
 * message or "收藏失败".
 */
class CollectClickListener(private val type: Int, private val host: Any, private val bean: HomeFileListBean) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                val activity = host as DiskFileListActivity
                activity.moreDialog?.dismiss()
                val model = activity.viewModel
                // A null id throws. Any answer whose code isn't 200, a null answer included, shows
                // the server's message or the fallback text.
                model.execute { model.api.doCollectFile(bean.id!!, activity.userId) }
                    .onSuccess { if (it?.code != 200) ToastUtil.show(model.app, it?.msg ?: "收藏失败") }
            }
            else -> {
                val fragment = host as MiddlePageFragment
                fragment.moreDialog?.dismiss()
                val model = fragment.getViewModel()
                model.execute { collectFile(model, bean.id!!, fragment.userId) }
                    .onSuccess { handleCollectResult(model, it) }
            }
        }
        // The click is reported to Sensors analytics for both types, after the request has been
        // started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
