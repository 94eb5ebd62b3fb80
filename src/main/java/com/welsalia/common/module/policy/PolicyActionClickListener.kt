/*
 * Handles taps for several unrelated screens through one listener, where the integer type picks
 * the branch and the three untyped data slots are cast to different objects in each branch. Type 0
 * accepts the first-launch agreement. Type 1 starts a move or copy from the favourites list. Type
 * 2 forwards to a grid adapter's menu callback. Any other type starts a file download. Callers
 * must fill the slots in the order their branch casts them, or the cast throws ClassCastException.
 */
package com.welsalia.common.module.policy

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.common.ClickEventLogger
import com.welsalia.common.util.CommonUtil
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileListActivity
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileGridAdapter
import com.solveto.mobilewebdiskmaster.module.middle_page.PermissionDeniedClickListener as DownloadCancelClickListener
import com.solveto.mobilewebdiskmaster.module.middle_page.DelayedFileOpenAction as DownloadFileAction
import com.solveto.mobilewebdiskmaster.module.middle_page.FileItemDialog
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.rainy.dialog.buttom.CommonBottomDialog
import com.umeng.analytics.MobclickAgent
import permission.PermissionRequest
import toast.ToastUtil
import java.util.regex.Pattern

/**
 * Values of type other than 0, 1 or 2 all fall into the download branch, so an unexpected type is
 * treated as a download.
 */
class PolicyActionClickListener(
    val type: Int,
    val data: Any?,
    val data1: Any?,
    val data2: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = data as FragmentActivity
                // The dialog may be null, but the listener cast below is to a non-null type, so a
                // null data2 throws.
                val dialog = data1 as Dialog?
                val listener = data2 as () -> Unit
                // Sends an analytics click event; module_name is sent as null.
                MobclickAgent.onEventObject(
                    activity,
                    "AppClick",
                    mapOf("title" to "首次启动协议", "element_name" to "同意并继续", "module_name" to null)
                )
                ClickEventLogger.trackClick(view, "同意隐私政策")
                // Closes the agreement dialog before the continuation runs, so the next step does
                // not open on top of it.
                dialog?.dismiss()
                listener.invoke()
            }
            1 -> {
                val activity = data as CollectFileListActivity
                val bean = data1 as HomeFileListBean
                val dialog = data2 as CommonBottomDialog<*>
                // Closes any menu sheet the activity still holds before the move screen opens.
                if (null != activity.bottomDialog) activity.bottomDialog?.dismiss()
                // only files (a name with a dot and no whitespace) are handled here
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", bean.name)) {
                    // A null id throws here; the same call in PolicyDialogClickListener passes 2
                    // as its second argument.
                    MoveCopyFileActivity.start(bean.id!!, 1, 1, dialog)
                }
            }
            2 -> {
                val adapter = data as DiskFileGridAdapter
                val bean = data1 as HomeFileListBean
                val holder = data2 as DiskFileGridAdapter.SelectViewHolder
                // If the adapter has no moreClickListener set, the tap does nothing.
                adapter.moreClickListener?.invoke(bean, holder.llItem)
            }
            else -> {
                val bean = data as HomeFileListBean
                val dialog = data1 as CommonBottomDialog<DialogFileMoreBinding>
                val fragment = data2 as MiddlePageFragment
                // TextUtils.isEmpty is true for both null and "", so either shows a toast and
                // stops.
                if (TextUtils.isEmpty(bean.filePath)) {
                    ToastUtil.show(dialog, "文件不存在")
                } else {
                    if (PermissionRequest.hasPermissions(dialog.requireActivity(), *fragment.permissions)) {
                        // Non-members must first watch a reward ad, and DownloadFileAction carries
                        // the bean and fragment so the download can run after it.
                        if (!CommonUtil.isVip()) {
                            fragment.showRewardAd(DownloadFileAction(bean, fragment))
                        } else {
                            if (null != fragment.moreDialog) fragment.moreDialog!!.dismiss()
                            fragment.showLoadingDialog()
                            // requestDownload takes no argument, so the file reaches the view
                            // model only through fragment.downloadFile, which must be set before
                            // the call.
                            fragment.downloadFile = bean
                            fragment.getViewModel().requestDownload()
                        }
                    } else {
                        // Without the permissions the user is asked first; Allow hands the bean,
                        // fragment and sheet to FileItemDialog to continue.
                        AlertDialog.Builder(dialog.requireContext())
                            .setMessage("为了保障文件下载功能正常使用需申请相机与储存权限,是否立即允许?")
                            .setNegativeButton("取消", DownloadCancelClickListener(dialog))
                            .setPositiveButton(
                                "立即允许", FileItemDialog(
                                    bean, fragment, dialog
                                )
                            ).show()
                    }
                }
            }
        }
    }
}
