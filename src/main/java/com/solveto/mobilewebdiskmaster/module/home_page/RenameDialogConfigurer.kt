/*
 * Fills in the rename dialog for one file-list entry and wires its buttons to the fragment's view
 * model. Folders, marked by isFolder "1", edit the whole name. Other entries edit a base name and
 * a suffix, which are joined back with a dot. Confirming checks the title, closes this dialog and
 * the fragment's file operation dialog, then starts the matching rename request with a success
 * handler and an AccountSpaceErrorHandler. dialogRef is read at click time, so the caller must
 * store the built dialog in it for the dismiss calls to act.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.text.TextUtils
import android.view.View
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.net.HttpOuterResult
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref
import toast.ToastUtil

class RenameDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val dialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.layoutId = R.layout.dialog_rename_file
        dialog.setHorizontalMargin(20f)
        dialog.setOutsideCancelable(false)

        // Both name fields are filled from fileBean.name, which must be non-null for files and
        // folders alike, since the suffix line applies !! in either case.
        dialog.action = { binding, _ ->
            binding.tvTitle.text = "重命名"
            binding.tvSure.text = "确认"

            if (fileBean.isFolder == "1") {
                // Folders have no separate suffix, so the dot and suffix field are hidden; the
                // field is still filled, but its text is never read for folders.
                binding.tvPoint.visibility = View.GONE
                binding.etSuffix.visibility = View.GONE
            } else {
                binding.tvPoint.visibility = View.VISIBLE
                binding.etSuffix.visibility = View.VISIBLE
            }

            binding.etTitle.setText(if (fileBean.isFolder == "1") fileBean.name else FileNameUtil.baseName(fileBean.name!!))
            binding.etSuffix.setText(FileNameUtil.suffix(fileBean.name!!))

            binding.imgX.setOnClickListener(DismissOnClickListener(dialogRef, 1))

            binding.tvSure.setOnClickListener {
                // Both branches follow the same rules with different limits: a blank title stops
                // with a toast, and the length check counts only the title field, not the suffix.
                if (fileBean.isFolder == "1") {
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        ToastUtil.show(dialog, "请输入文件夹名称")
                        return@setOnClickListener
                    }
                    // For example, a 41-character folder name fails here, shows the limit toast
                    // and keeps the dialog open for editing.
                    if (binding.etTitle.text.length <= 40) {
                        // Both dialogs close before the request is issued, whatever its outcome.
                        dialogRef.element?.dismiss()
                        fragment.fileOperationDialog?.dismiss()
                        val viewModel = fragment.getViewModel()
                        val folderName = binding.etTitle.text.toString()
                        // Passes the folder id, the new name, the user id and three empty strings
                        // to the suspend lambda, which is invoked with the execute block's
                        // receiver.
                        val task = viewModel.execute { RenameFolderSuspendLambda(viewModel, fileBean.id!!, folderName, fragment.userId, "", "", "")(this) }
                        task.onSuccess(RenameResultHandler(viewModel))
                        task.onError(AccountSpaceErrorHandler())
                    } else {
                        ToastUtil.show(dialog, "文件夹名称最大长度40个字符")
                    }
                } else {
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        ToastUtil.show(dialog, "请输入文件名称")
                        return@setOnClickListener
                    }
                    if (binding.etTitle.text.length <= 100) {
                        dialogRef.element?.dismiss()
                        fragment.fileOperationDialog?.dismiss()
                        val viewModel = fragment.getViewModel()
                        // Base "report" and suffix "pdf" give "report.pdf"; an empty suffix adds no
                        // dot.
                        val newName = binding.etTitle.text.toString() + (if (binding.etSuffix.text.isEmpty()) "" else "." + binding.etSuffix.text.toString())
                        // Files use RenameFileCoroutine with the same argument layout.
                        val task = viewModel.execute(RenameFileCoroutine(viewModel, fileBean.id!!, newName, fragment.userId, "", "", ""))
                        // The untyped result is cast to HttpOuterResult before
                        // RenameFileResultHandler receives it.
                        task.onSuccess { RenameFileResultHandler(viewModel)(this, it as HttpOuterResult<*>?) }
                        task.onError(AccountSpaceErrorHandler())
                    } else {
                        ToastUtil.show(dialog, "文件名称最大长度100个字符")
                    }
                }
            }
        }
    }
}
