/*
 * Mirrors PolicyActionClickListener for the opposite or companion actions, again choosing a branch
 * by type and casting the three data slots per branch. Type 0 declines the first-launch agreement.
 * Type 1 moves a file or folder from the disk list. Type 2 deletes one item from the home page
 * through view-model coroutines. Any other type starts adding a file once permissions are granted.
 * Dialogs reached through a Ref.ObjectRef are read from its element when the tap happens, so the
 * holder may be filled after this listener is built.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.common.ClickEventLogger
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.home_page.HomePageFragment
import com.solveto.mobilewebdiskmaster.module.home_page.AccountSpaceErrorHandler
import com.solveto.mobilewebdiskmaster.module.home_page.DeleteResultHandler
import com.solveto.mobilewebdiskmaster.module.home_page.RemoveFilesCoroutine
import com.solveto.mobilewebdiskmaster.module.home_page.RemoveFolderAction
import com.solveto.mobilewebdiskmaster.module.home_page.ResultSuccessHandler
import com.solveto.mobilewebdiskmaster.module.middle_page.BottomDialogClickListener
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.PermissionDeniedClickListener
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref
import permission.PermissionRequest
import request.PermissionUtils
import java.util.regex.Pattern

class PolicyDialogClickListener(
    val type: Int,
    val data: Any?,
    val data1: Any?,
    val data2: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = data as FragmentActivity
                // Both the dialog and the listener are cast as nullable here, so either slot may
                // be null.
                val dialog = data1 as Dialog?
                val listener = data2 as (() -> Unit)?
                MobclickAgent.onEventObject(activity, "AppClick", mapOf("title" to "首次启动协议", "element_name" to "不同意", "module_name" to null))
                ClickEventLogger.trackClick(view, "不同意隐私政策")
                dialog?.dismiss()
                // When the listener exists, invoke returns Unit and the elvis never runs; only a
                // null listener makes the activity finish.
                listener?.invoke() ?: activity.finish()
            }
            1 -> {
                val activity = data as DiskFileListActivity
                val bean = data1 as HomeFileListBean
                // The sheet is passed on to MoveCopyFileActivity.start rather than closed here.
                val dialog = data2 as CommonBottomDialog<*>
                if (null != activity.bottomDialog) activity.bottomDialog?.dismiss()
                // a name with a dot and no whitespace is taken as a file, anything else as a folder
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
                    // The third argument tells the two cases apart: "a.txt" passes 1, while
                    // "photos" passes 2.
                    MoveCopyFileActivity.start(bean.id!!, 2, 1, dialog)
                } else {
                    MoveCopyFileActivity.start(bean.id!!, 2, 2, dialog)
                }
            }
            2 -> {
                // The holder's element is read at tap time and may be null, in which case nothing
                // is dismissed.
                val tempDialog = data as Ref.ObjectRef<*>
                val bean = data1 as HomeFileListBean
                val fragment = data2 as HomePageFragment
                (tempDialog.element as CommonBindDialog<*>?)?.dismiss()
                // The delete calls take a list, so the single id is wrapped in a one-element list;
                // a null id throws.
                val idList = ArrayList<String>()
                idList.add(bean.id!!)
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
                    val model = fragment.getViewModel()
                    // The file and folder paths use different removal actions and success handlers
                    // but share AccountSpaceErrorHandler. RemoveFilesCoroutine is invoked with no
                    // argument, while RemoveFolderAction is given the coroutine scope.
                    val coroutine = model.execute { RemoveFilesCoroutine(model, fragment.userId, idList, "", "", "")() }
                    coroutine.onSuccess { DeleteResultHandler(model)(this, it) }
                    coroutine.onError(AccountSpaceErrorHandler())
                } else {
                    val model = fragment.getViewModel()
                    val coroutine = model.execute { RemoveFolderAction(model, fragment.userId, idList, "", "", "")(this) }
                    coroutine.onSuccess { ResultSuccessHandler(model)(this, it) }
                    coroutine.onError(AccountSpaceErrorHandler())
                }
            }
            else -> {
                val dialog = data as CommonBottomDialog<DialogAddFileFolderBinding>
                val fragment = data1 as MiddlePageFragment
                val tempDialog = data2 as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
                // Granted permissions close the sheet held in tempDialog before the picker request
                // starts.
                if (PermissionRequest.hasPermissions(dialog.requireActivity(), *fragment.permissions)) {
                    (tempDialog.element as CommonBottomDialog<*>?)?.dismiss()

                    val request = PermissionUtils.from(dialog.requireActivity())
                    // type must be set before start, because start is the call that launches the
                    // request.
                    request.type = 1
                    request.start()
                } else {
                    // Otherwise the user is asked first; Allow passes the holder to
                    // BottomDialogClickListener so the sheet can still be closed later.
                    AlertDialog.Builder(dialog.requireActivity()).setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionDeniedClickListener(dialog))
                        .setPositiveButton("立即允许", BottomDialogClickListener(fragment, dialog, tempDialog)).show()
                }
            }
        }
    }
}
