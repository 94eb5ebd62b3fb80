/*
 * Opens a rename dialog for a file when its option view is clicked, then reports the click to
 * analytics. The dialog comes from a RenameDialogConfigurer holding a Ref.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

class FileOptionsClickListener(val fileBean: HomeFileListBean, val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ref = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>()
        val dialog = DialogBuilder.bindDialog(RenameDialogConfigurer(fileBean, fragment, ref))
        // The Ref is filled only after bindDialog returns, so it reads null before this
        // assignment.
        ref.element = dialog
        dialog.show(fragment)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
