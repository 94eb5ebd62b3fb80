/*
 * Click handler for two bottom-dialog actions, and which public constructor ran sets kind. Kind 0
 * comes from the home fragment: if permissions are held, it opens a picker of type 1; if not, it
 * asks the user in a dialog whose buttons pass to PermissionSettingHintListener or
 * FolderSelectConfirmListener. Kind 1 comes from search results and checks, in order, that a file
 * path exists, that permissions are held, and VIP status. It then records selectedFile before
 * starting the OSS token fetch on the activity's view model.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.module.search.FileDownloadAction
import com.solveto.mobilewebdiskmaster.module.search.PermissionDeniedHandler
import com.solveto.mobilewebdiskmaster.module.search.PermissionGrantedAction
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.welsalia.common.ChannelHelper
import com.welsalia.common.util.CommonUtil
import com.welsalia.permission.PermissionDialogBuilder
import com.welsalia.permission.PermissionDialogHolder
import com.welsalia.permission.PermissionResultCallback
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

public class SearchItemClickListener private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val owner: CommonBottomDialog<*>,
    private val payload: Any?
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val target = subject as HomePageFragment
                val holder = payload as Ref.ObjectRef<*>
                // Permissions are checked against the dialog's activity, so the dialog must be
                // attached or requireActivity throws.
                if (PermissionRequest.hasPermissions(owner.requireActivity(), *target.permissions)) {
                    (holder.element as CommonBottomDialog<*>?)?.dismiss()
                    val picker = request.PermissionUtils.from(owner.requireActivity())
                    picker.type = 1
                    picker.start()
                } else {
                    AlertDialog.Builder(owner.requireContext())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionSettingHintListener(owner))
                        .setPositiveButton("立即允许", FolderSelectConfirmListener(target, owner, holder))
                        .show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val fileBean = subject as HomeFileListBean
                val activity = payload as SearchResultActivity
                // TextUtils.isEmpty treats both null and "" as missing, so neither reaches the
                // permission check.
                if (TextUtils.isEmpty(fileBean.filePath)) {
                    toast.ToastUtil.show(owner, "文件不存在")
                } else if (PermissionRequest.hasPermissions(activity, *activity.permissions)) {
                    // Non-VIP users go through runWithVipCheck with a download action instead of
                    // reaching the token fetch directly.
                    if (!CommonUtil.isVip()) {
                        activity.runWithVipCheck(FileDownloadAction(fileBean, activity))
                    } else {
                        activity.bottomSheet?.dismiss()
                        SearchResultActivity.showLoadingDialog(activity)
                        // selectedFile is assigned before fetchOssToken, so the chosen file is
                        // already set when the fetch starts.
                        activity.selectedFile = fileBean
                        activity.getViewModel().fetchOssToken()
                    }
                } else {
                    // Copied once into a list so that the same set feeds both the inner check and
                    // the request below.
                    val permissions = activity.permissions.toList()
                    val onDenied = PermissionDeniedHandler(owner)
                    val onGranted = PermissionGrantedAction(fileBean, activity)
                    // Explain the request in a dialog while the system prompt is pending
                    if (!PermissionRequest.hasPermissions(owner.requireContext(), *permissions.toTypedArray())) {
                        // The inner check repeats the outer one with the same permissions against
                        // the dialog's context, so on this path the explanation dialog is normally
                        // shown.
                        ChannelHelper.onRequestPermission()
                        val builder = PermissionDialogBuilder(owner)
                        val dialog = CommonDialog()
                        dialog.radius(10.0f)
                        dialog.dimAmount(0.2f)
                        dialog.alpha = 1.0f
                        dialog.widthRatio(0.8f)
                        dialog.gravity(Gravity.CENTER)
                        dialog.cancelable(true)
                        dialog.cancelOnTouchOutside(true)
                        // A tag based on the current time gives each explanation dialog its own
                        // tag.
                        dialog.dialogTag = System.currentTimeMillis().toString()
                        builder.invoke(dialog)
                        // Stored in the shared PermissionDialogHolder slot, replacing any dialog
                        // kept there before.
                        PermissionDialogHolder.dialog = dialog
                        dialog.show(owner)
                    }
                    // The system request is made whether or not the explanation dialog was shown,
                    // so both can be on screen together.
                    val request = PermissionRequest(owner.activity)
                    request.permission(*permissions.toTypedArray())
                    // The callback gets the deny handler and the grant action, which resumes the
                    // download for this file and activity; the last argument is null.
                    request.request(PermissionResultCallback(onDenied, owner, onGranted, null))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Kind 1: subject is the file, and payload is the search activity.
     */
    public constructor(
        fileBean: HomeFileListBean,
        searchResultActivity: SearchResultActivity,
        owner: CommonBottomDialog<*>
    ) : this(1, fileBean, owner, searchResultActivity)

    /**
     * Kind 0: subject is the fragment, and payload is the holder of the dialog to dismiss.
     */
    public constructor(
        target: HomePageFragment,
        owner: CommonBottomDialog<*>,
        holder: Ref.ObjectRef<*>
    ) : this(0, target, owner, holder)
}
