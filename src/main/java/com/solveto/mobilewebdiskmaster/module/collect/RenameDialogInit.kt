package com.solveto.mobilewebdiskmaster.module.collect

import android.text.TextUtils
import android.view.View
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import com.solveto.mobilewebdiskmaster.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref
import toast.ToastUtil

/**
 * 重命名弹窗 of the collect list, the file lists by type and the Files tab: a folder name of 1 to 40 characters,
 * a file's base name of 1 to 100; the dialog closes and [rename] gets the new name.
 */
class RenameDialogInit(
    private val fileBean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val rename: (String) -> Unit,
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.layoutId = R.layout.dialog_rename_file
        dialog.setMargin(20f)
        dialog.setOutsideCancelable(false)
        dialog.action = { binding, _ -> bind(binding, dialog) }
    }

    /** Fills [binding] with the item's name; on confirm checks the new name and hands it to [rename]. */
    fun bind(binding: DialogRenameFileBinding, dialog: CommonBindDialog<DialogRenameFileBinding>) {
        val folder = fileBean.isFolder == "1"
        binding.tvPoint.visibility = if (folder) View.GONE else View.VISIBLE
        binding.etSuffix.visibility = binding.tvPoint.visibility
        binding.etTitle.setText(if (folder) fileBean.name else FileNameUtil.baseName(fileBean.name!!))
        binding.etSuffix.setText(FileNameUtil.suffix(fileBean.name!!))
        binding.imgX.setOnClickListener(DismissOnClickListener(bindDialog, 1))
        binding.tvSure.setOnClickListener {
            val title = binding.etTitle.text
            when {
                TextUtils.isEmpty(title) -> ToastUtil.show(dialog, if (folder) "请输入文件夹名称" else "请输入文件名称")
                folder && title.length > 40 -> ToastUtil.show(dialog, "文件夹名称最大长度40个字符")
                !folder && title.length > 100 -> ToastUtil.show(dialog, "文件名称最大长度100个字符")
                else -> {
                    bindDialog.element?.dismiss()
                    rename(if (folder || binding.etSuffix.text.isEmpty()) title.toString() else title.toString() + "." + binding.etSuffix.text)
                }
            }
        }
    }
}
