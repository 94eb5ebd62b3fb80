/*
 * Handles a click on a file's bottom-sheet action. It closes the fragment's more-options dialog,
 * opens a delete-confirmation dialog for the file and reports the click to analytics. The dialog
 * is built from a DeleteDialogConfigurer that holds a Ref, which is filled with the built dialog.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

class BottomActionClickListener(val fileBean: HomeFileListBean, val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.moreDialog?.dismiss()
        val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
        val dialog = DialogBuilder.bindDialog(DeleteDialogConfigurer(fileBean, fragment, ref))
        // Filled only after bindDialog returns, so reading ref.element before this point gives
        // null.
        ref.element = dialog
        dialog.show(fragment)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
