/*
 * Handles a click by replacing one dialog with another, chosen by kind. Kind 0 dismisses a bottom
 * dialog held in a shared reference and opens a create-folder dialog on the home fragment. Any
 * other kind dismisses the search activity's bottom sheet and opens a search dialog for one file.
 * In both branches the new dialog goes into a fresh holder after it is built, and then the click
 * is reported to analytics.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.search.SearchDialogLambda
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

public class DialogShowClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // first and second are untyped, so pairing them with the wrong kind fails here or
                // on the next line with a ClassCastException.
                val owner = first as Ref.ObjectRef<*>
                val target = second as HomePageFragment
                (owner.element as CommonBottomDialog<*>?)?.dismiss()
                val holder = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
                val dialog = DialogBuilder.bindDialog(CreateFolderDialogConfig(holder, target))
                // The config was given this holder before the dialog existed, so it can reach the
                // dialog only after this assignment.
                holder.element = dialog
                dialog.show(target)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val activity = first as SearchResultActivity
                val fileBean = second as HomeFileListBean
                activity.bottomSheet?.dismiss()
                val holder = Ref.ObjectRef<BaseDialog?>()
                val dialog = DialogBuilder.bindDialog(SearchDialogLambda(fileBean, activity, holder))
                holder.element = dialog
                dialog.show(activity)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
