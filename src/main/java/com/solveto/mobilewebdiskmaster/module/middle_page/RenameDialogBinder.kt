package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import com.solveto.mobilewebdiskmaster.util.FileNameUtil
import kotlin.jvm.internal.Ref
import toast.ToastUtil

/**
 * Fills the rename dialog with the item's name and renames it on confirm: a folder name of 1 to 40
 * characters, a file name of 1 to 100 characters before its suffix.
 */
class RenameDialogBinder(
    private val bean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val fragment: MiddlePageFragment
) : (DialogRenameFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogRenameFileBinding, d: Dialog) {
        val folder = bean.isFolder == "1"
        binding.tvPoint.visibility = if (folder) View.GONE else View.VISIBLE
        binding.etSuffix.visibility = if (folder) View.GONE else View.VISIBLE
        binding.etTitle.setText(if (folder) bean.name else FileNameUtil.baseName(bean.name!!))
        binding.etSuffix.setText(FileNameUtil.suffix(bean.name!!))
        binding.imgX.setOnClickListener(DismissOnClickListener(bindDialog, 2))
        binding.tvSure.setOnClickListener {
            val title = binding.etTitle.text.toString()
            when {
                TextUtils.isEmpty(title) -> ToastUtil.show(dialog, if (folder) "请输入文件夹名称" else "请输入文件名称")
                folder && title.length > 40 -> ToastUtil.show(dialog, "文件夹名称最大长度40个字符")
                !folder && title.length > 100 -> ToastUtil.show(dialog, "文件名称最大长度100个字符")
                else -> {
                    bindDialog.element?.dismiss()
                    fragment.moreDialog?.dismiss()
                    val model = fragment.viewModel()
                    val coroutine = if (folder) {
                        model.execute { RenameFolderRequest(model, bean.id!!, title, fragment.userId, "", "", "").run() }
                    } else {
                        val name = "$title.${binding.etSuffix.text}"
                        model.execute { model.api.doRenameFile(bean.id!!, name, fragment.userId, "", "", "", "1", "10") }
                    }
                    coroutine.onSuccess { RenameResultHandler(model).handle(it) }
                    coroutine.onError { FreeSpaceErrorLogger2()(it) }
                }
            }
        }
    }
}
