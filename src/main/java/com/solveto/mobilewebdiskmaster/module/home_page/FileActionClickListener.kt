/*
 * Routes clicks from a home-page bottom dialog, and which public constructor ran decides kind. For
 * kind 0, if permissions are missing, nothing is requested here. Instead a confirm dialog appears,
 * and its buttons hand off to PermissionSettingHintAltListener or MoveTargetConfirmListener. Kind
 * 1 launches MoveCopyFileActivity from the owning dialog after closing the fragment's bottom
 * sheet.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import permission.PermissionRequest
import java.util.regex.Pattern

/**
 * Kind 0 starts adding a file once camera and storage are granted;
 * kind 1 opens the move/copy screen for a file or folder.
 */
public class FileActionClickListener private constructor(
    private val kind: Int,
    private val target: HomePageFragment,
    private val payload: Any?,
    private val owner: CommonBottomDialog<*>
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val holder = payload as Ref.ObjectRef<*>
                // The fragment's permission list is checked against the dialog's activity, so the
                // dialog must be attached or requireActivity throws.
                if (PermissionRequest.hasPermissions(owner.requireActivity(), *target.permissions)) {
                    (holder.element as CommonBottomDialog<*>?)?.dismiss()
                    target.addFolder()
                } else {
                    AlertDialog.Builder(owner.requireContext())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionSettingHintAltListener(owner))
                        .setPositiveButton("立即允许", MoveTargetConfirmListener(target, owner, holder))
                        .show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val fileBean = payload as HomeFileListBean
                target.bottomSheet?.dismiss()
                // A name with an extension is handled as a file (1), anything else as a folder (2)
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                    // fileBean.id must be non-null or the !! throws before the screen opens. For
                    // example, "a.txt" matches the pattern and is started as a file.
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 1, owner)
                } else {
                    // Names like "notes" (no dot) or "my doc.pdf" (the space breaks the
                    // no-whitespace pattern) land here and are started as folders.
                    MoveCopyFileActivity.start(fileBean.id!!, 2, 2, owner)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Kind 1: the file bean is carried as the payload.
     */
    public constructor(
        fileBean: HomeFileListBean,
        target: HomePageFragment,
        owner: CommonBottomDialog<*>
    ) : this(1, target, fileBean, owner)

    /**
     * Kind 0: the payload is the holder of the bottom dialog to dismiss once permissions are
     * present.
     */
    public constructor(
        target: HomePageFragment,
        owner: CommonBottomDialog<*>,
        holder: Ref.ObjectRef<*>
    ) : this(0, target, holder, owner)
}
