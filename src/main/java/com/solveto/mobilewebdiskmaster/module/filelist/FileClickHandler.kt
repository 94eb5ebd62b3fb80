/*
 * Handles a tap on a file list item and ignores rapid repeat taps. When logged in, it opens
 * matching names by id through the view model. When logged out, it passes the tap to the
 * activity's runWithCheck with a FileExtensionOpenerAlt.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.view.View
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import java.util.regex.Pattern

class FileClickHandler(private val activity: DiskFileListActivity) :
    (HomeFileListBean, View) -> Unit {
    override fun invoke(bean: HomeFileListBean, view: View) {
        if (com.welsalia.common.util.isFastClick(view)) {
            return
        }
        val account = CommonUtil
        if (account.isLogin()) {
            // For example, "report.pdf" matches, while "Photos" or "my report.pdf" do not, and the
            // tap does nothing.
            if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
                activity
                    .viewModel
                    .openFileById(
                        activity.userId,
                        bean.id.toString(),
                    )
                return
            }
            return
        } else {
            activity.runWithCheck(
                FileExtensionOpenerAlt(bean, activity),
            )
            return
        }
    }
}
