/*
 * Routes clicks from bottom-dialog entries by kind. Both constructors store their arguments in the
 * untyped target and data fields. onClick casts these back according to kind, so kind must match
 * the constructor and argument types used, or a cast throws ClassCastException.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

// kind 0: add file after permission check, 1: move from home page, else: move/copy from search results
class MultiActionClickListener : View.OnClickListener {
    val kind: Int
    val dialog: CommonBottomDialog<*>
    /**
     * HomePageFragment for kinds 0 and 1, SearchResultActivity for any other kind.
     */
    val target: Any
    /**
     * Ref to the add-file bottom dialog for kind 0, HomeFileListBean for every other kind.
     */
    val data: Any

    /**
     * Passing kind 0 here would make onClick cast the HomeFileListBean to a Ref and fail.
     */
    constructor(target: Any, fileBean: HomeFileListBean, dialog: CommonBottomDialog<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.data = fileBean
        this.dialog = dialog
    }

    constructor(fragment: HomePageFragment, dialog: CommonBottomDialog<*>, bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>) {
        this.kind = 0
        this.dialog = dialog
        this.target = fragment
        this.data = bindDialog
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as HomePageFragment
                val bindDialog = data as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
                // When the permissions are held, the add-file dialog is dismissed and adding
                // starts. Otherwise an alert offers to request them, and its two buttons go to the
                // listener classes.
                if (PermissionRequest.hasPermissions(dialog.requireActivity(), *fragment.permissions)) {
                    bindDialog.element?.dismiss()
                    fragment.addFile()
                } else {
                    AlertDialog.Builder(dialog.requireContext())
                        .setMessage("\u4e3a\u4e86\u4fdd\u969c\u65b0\u589e\u6587\u4ef6\u529f\u80fd\u6b63\u5e38\u4f7f\u7528\u9700\u7533\u8bf7\u76f8\u673a\u4e0e\u50a8\u5b58\u6743\u9650,\u662f\u5426\u7acb\u5373\u5141\u8bb8?")
                        .setNegativeButton("\u53d6\u6d88", AddFilePermissionCancelListener(dialog))
                        .setPositiveButton("\u7acb\u5373\u5141\u8bb8", RequestPermissionClickListener(fragment, dialog, bindDialog)).show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val fragment = target as HomePageFragment
                val fileBean = data as HomeFileListBean
                fragment.moreDialog?.dismiss()
                // Accepts whole names without whitespace that contain a dot between non-empty
                // parts: "a.txt" or "a.b.c" match, while "folder" or "my file.txt" do not.
                // Non-matching names only close the dialog here.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                    // A null fileBean.id makes the !! throw NullPointerException.
                    MoveCopyFileActivity.start(fileBean.id!!, 1, 1, dialog)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val activity = target as SearchResultActivity
                val fileBean = data as HomeFileListBean
                activity.moreDialog?.dismiss()
                // Same name test as above: matching names start with third argument 1, all others
                // with 2.
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 1, dialog)
                } else {
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 2, dialog)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
