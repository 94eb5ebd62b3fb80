/*
 * Validates the folder name typed into the make-folder dialog, closes the dialog, and starts a
 * folder-creation request on the owning screen's view model. The kind value picks the owner. With
 * 0, target is cast to HomePageFragment, the request is MakeFileDirCall, and the result goes to
 * SuccessResultPoster or FreeSpaceErrorHandler. With any other value, target is cast to
 * MoveCopyFileActivity and the move/copy coroutine and handlers are used. Both branches use the
 * same validation.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.text.TextUtils
import android.view.View
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyCreateFolderCoroutine
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyCreateFolderErrorHandler
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyCreateFolderSuccessHandler
import com.solveto.mobilewebdiskmaster.module.operate.MoveCopyFileActivity
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import toast.ToastUtil

/**
 * kind must match the runtime type of target, or the cast in onClick fails. dialog is only the
 * context for validation toasts, while bindDialogRef's element is what gets dismissed; a null
 * element means nothing is dismissed.
 */
class CreateFolderClickListener(
    val binding: DialogMakeFileBinding,
    val dialog: CommonBindDialog<DialogMakeFileBinding>,
    val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    val target: Any,
    val parentFolderId: String,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0: target is the home page, otherwise the move/copy screen
        when (kind) {
            0 -> {
                val fragment = target as HomePageFragment
                // An empty or null name shows a prompt toast and leaves the dialog open. A
                // 40-character name passes the next check, but 41 characters is rejected.
                if (TextUtils.isEmpty(binding.etTitle.text)) {
                    ToastUtil.show(dialog, "请输入文件夹名称")
                } else if (binding.etTitle.text.length > 40) {
                    ToastUtil.show(dialog, "文件夹名称最大长度40个字符")
                } else {
                    // Dismissal happens only after validation passes, so invalid input keeps the
                    // dialog open for correction.
                    bindDialogRef.element?.dismiss()
                    val model = fragment.getViewModel()
                    val userId = fragment.userId
                    val folderName = binding.etTitle.text.toString()
                    val coroutine = model.execute { MakeFileDirCall(model, folderName, parentFolderId, userId, "", "", "")() }
                    coroutine.onSuccess { SuccessResultPoster(model)(it as HttpOuterResult<*>?) }
                    // Failures are only logged, and no toast reaches the user on this path.
                    coroutine.onError { FreeSpaceErrorHandler()(it) }
                }
            }
            else -> {
                val activity = target as MoveCopyFileActivity
                if (TextUtils.isEmpty(binding.etTitle.text)) {
                    ToastUtil.show(dialog, "请输入文件夹名称")
                } else if (binding.etTitle.text.length > 40) {
                    ToastUtil.show(dialog, "文件夹名称最大长度40个字符")
                } else {
                    // This branch mirrors the home-page flow but uses the move/copy coroutine and
                    // its handlers.
                    bindDialogRef.element?.dismiss()
                    val model = activity.getViewModel()
                    val userId = activity.userId
                    val folderName = binding.etTitle.text.toString()
                    val coroutine = model.execute { MoveCopyCreateFolderCoroutine(model, folderName, parentFolderId, userId, "", "", "")() }
                    coroutine.onSuccess { MoveCopyCreateFolderSuccessHandler(model)(it) }
                    coroutine.onError { MoveCopyCreateFolderErrorHandler()(it) }
                }
            }
        }
        // Click tracking runs after either branch, including when validation rejected the name.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
