package com.welsalia.common.module.mine.httplog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.home_page.collectFileRequest
import com.solveto.mobilewebdiskmaster.module.home_page.collectResultHandler

/**
 * The collect row of the home "more" sheet (kind 1, the only one built): collects the file;
 * collectResultHandler posts moreState on success, else toasts.
 */
class IndexedClickListener(
    kind: Int,
    private val fragment: HomePageFragment,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val model = fragment.getViewModel()
        val userId = fragment.userId
        model.execute { model.collectFileRequest(fileBean.id!!, userId) }
            .onSuccess { model.collectResultHandler(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
