/*
 * Handles a click on a bottom-dialog action, and which constructor built the listener decides the
 * action: adding a file, or moving or copying an existing one. The add path checks the fragment's
 * permissions. If they are granted, it closes the dialog held in the ObjectRef and calls
 * MiddlePageFragment.addFile. If not, it asks through an AlertDialog whose buttons hand off to
 * permission listeners. The move/copy path closes the fragment's more-actions dialog and opens
 * MoveCopyFileActivity for names shaped like file names. Each click is then reported to click
 * tracking.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.collect.ConfirmPermissionClickListener
import com.solveto.mobilewebdiskmaster.module.filelist.PermissionDeniedClickListener
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

/**
 * 文件操作点击监听器
 *
 * (fragment, dialog, ObjectRef) 构造 -> actionType 0：新增文件前检查权限
 *   其中 ObjectRef.element 为要关闭的 CommonBottomDialog
 * (HomeFileListBean, fragment, dialog) 构造 -> actionType 1：跳转到移动复制文件页面
 */
class FileActionClickListener : View.OnClickListener {

    // 0 = 新增文件, 1 = 移动/复制
    private val actionType: Int
    private val fragment: MiddlePageFragment
    private val dialog: CommonBottomDialog<*>
    /**
     * Holds either the HomeFileListBean or the ObjectRef, and onClick casts it back according to
     * actionType.
     */
    private val data: Any

    // Constructor for actionType 1 (moveCopy, data is HomeFileListBean)
    constructor(data: HomeFileListBean, fragment: MiddlePageFragment, dialog: CommonBottomDialog<*>) {
        this.actionType = 1
        this.fragment = fragment
        this.dialog = dialog
        this.data = data
    }

    // Constructor for actionType 0 (addFile, data is Ref.ObjectRef)
    constructor(fragment: MiddlePageFragment, dialog: CommonBottomDialog<*>, objectRef: Ref.ObjectRef<*>) {
        this.actionType = 0
        this.fragment = fragment
        this.dialog = dialog
        this.data = objectRef
    }

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = data as Ref.ObjectRef<Any?>
                if (PermissionRequest.hasPermissions(
                        dialog.requireActivity(),
                        *fragment.permissions
                    )
                ) {
                    (ref.element as CommonBottomDialog<*>?)?.dismiss()
                    // Reached only when all fragment.permissions are already held, after the ref's
                    // dialog, if any, is dismissed.
                    MiddlePageFragment.addFile(fragment)
                } else {
                    // Without the permissions it asks first: the allow button receives the dialog,
                    // the fragment and the same ref, while the cancel button receives only the
                    // dialog.
                    AlertDialog.Builder(dialog.requireActivity())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionDeniedClickListener(dialog, 1))
                        .setPositiveButton(
                            "立即允许",
                            ConfirmPermissionClickListener(dialog, fragment, ref, 1)
                        )
                        .show()
                }
            }
            else -> {
                val fileBean = data as HomeFileListBean
                fragment.moreDialog?.dismiss()
                // 跳转到移动复制文件页面
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                    // The whole name must be non-space text, a dot, then non-space text: "a.txt"
                    // passes, while "notes" or "my file.txt" opens nothing. A null id throws here.
                    MoveCopyFileActivity.start(
                        fileBean.id!!, 1, 1,
                        dialog
                    )
                }
            }
        }
        // Runs after either branch, even when no activity was started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
