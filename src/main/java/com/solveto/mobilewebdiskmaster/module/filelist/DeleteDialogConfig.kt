/*
 * Sets up the delete confirmation dialog by giving it its layout and margin, then binding the
 * cancel and delete buttons once the binding exists. Delete dismisses the dialog held in the
 * shared reference. It then runs a RemoveFileCoroutine on the activity's view model for this one
 * file, with sort directions taken from the activity's current screenType. Success goes to
 * CreateFolderResultHandler and errors are logged.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.app.Dialog
import com.welsalia.base.arch.IndexedClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref
import logging.AppLogger

class DeleteDialogConfig(
    private val bean: HomeFileListBean,
    private val activity: DiskFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.setMargin(20f)
        dialog.action = {
                binding: DialogDeleteFileBinding, _: Dialog? ->
            binding.tvCancel.setOnClickListener(IndexedClickListener(bindDialog, 2))
            binding.tvDelete.setOnClickListener {
                // If the shared reference is still null, dismissal is skipped and the deletion
                // still runs.
                bindDialog.element?.dismiss()
                val list = ArrayList<String>()
                // The id must be non-null, or the click throws before anything is sent.
                list.add(bean.id!!)
                val model: DiskFileListViewModel = activity.viewModel
                // For any screenType, at most one of the three sort arguments is non-empty. For
                // example, "A-Z" gives "asc", "", "", and "最大" gives "", "", "asc". An unlisted
                // type gives three empty strings.
                val coroutine = model.execute(
                    RemoveFileCoroutine(
                        model,
                        activity.userId,
                        list,
                        when (activity.screenType) {
                            "A-Z" -> "asc"
                            "Z-A" -> "desc"
                            else -> ""
                        },
                        when (activity.screenType) {
                            "更早" -> "desc"
                            "更新" -> "asc"
                            else -> ""
                        },
                        when (activity.screenType) {
                            "最小" -> "desc"
                            "最大" -> "asc"
                            else -> ""
                        },
                    ),
                )
                coroutine.onSuccess(CreateFolderResultHandler(model))
                coroutine.onError {
                    val throwable = it
                    AppLogger.e("getAccountFreeSpace error ==>>" + throwable.message)
                }
            }
        }
        return
    }
}
