/*
 * Fills the "more" bottom dialog for one file or folder in the home page list. The dialog calls
 * invoke, which sets the layout and margin and registers an onBind block. That block picks an
 * icon, shows the name, size and creation time, and hides actions that do not apply to folders. It
 * then attaches one click listener per action. Each listener gets the same bean and fragment that
 * were captured at construction, so every action works on the item the dialog was opened for.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.text.TextUtils
import android.view.View
import click.FileDialogClickListener
import com.welsalia.common.module.mine.httplog.IndexedClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) :
    (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.setLayout(R.layout.dialog_file_more)
        dialog.setMargin(20f)
        // The binding is only available inside onBind, so all view setup runs there rather than in
        // invoke itself.
        dialog.onBind { binding, _ ->
            // 按文件类型设置图标
            if (fileBean.isFolder() == "1") {
                // Only the exact string "1" marks a folder; any other value, including null, goes
                // down the file branch.
                binding.imgLogo.setImageResource(2131231174)
            } else {
                // The suffix groups are checked in order and the first match wins, so
                // "report.docx" gets the document icon and "clip.mov" gets the video icon.
                if (
                    fileBean.nameEndsWith(".txt") || fileBean.nameEndsWith(".pdf") ||
                    fileBean.nameEndsWith(".doc") || fileBean.nameEndsWith(".docx") ||
                    fileBean.nameEndsWith(".xls") || fileBean.nameEndsWith(".ppt") || fileBean.nameEndsWith(".xlsx")
                ) {
                    binding.imgLogo.setImageResource(2131231178)
                } else if (
                    fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".png") ||
                    fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".jpeg") ||
                    fileBean.nameEndsWith(".img")
                ) {
                    binding.imgLogo.setImageResource(2131231175)
                } else if (
                    fileBean.nameEndsWith(".mp4") || fileBean.nameEndsWith(".avi") ||
                    fileBean.nameEndsWith(".rmvb") || fileBean.nameEndsWith(".mov")
                ) {
                    binding.imgLogo.setImageResource(2131231177)
                } else if (
                    fileBean.nameEndsWith(".mp3") || fileBean.nameEndsWith(".wma") ||
                    fileBean.nameEndsWith(".aac")
                ) {
                    binding.imgLogo.setImageResource(2131231176)
                } else {
                    // Names with no listed suffix, or no extension at all, fall through to this
                    // icon.
                    binding.imgLogo.setImageResource(2131231173)
                }
            }
            binding.tvName.text = fileBean.name
            // TextUtils.isEmpty is true for both null and "", so a missing size hides the row
            // instead of leaving a blank label.
            if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                binding.tvSize.text = fileBean.sizeMb
                binding.tvSize.visibility = View.VISIBLE
            } else {
                binding.tvSize.visibility = View.GONE
            }
            binding.tvTime.text = fileBean.createTime
            // Folders lose collect, move and download, but copy, rename and delete stay visible.
            // There is no else branch, so file rows rely on these views being visible in the
            // layout.
            if (fileBean.isFolder() == "1") {
                binding.tvCollect.visibility = View.GONE
                binding.tvMove.visibility = View.GONE
                binding.tvDownlaod.visibility = View.GONE
            }
            //收藏
            binding.tvCollect.setOnClickListener(IndexedClickListener(1, fragment, fileBean))
            //移动到
            binding.tvMove.setOnClickListener(MultiActionClickListener(fragment, fileBean, dialog, 1))
            //复制
            binding.tvCopy.setOnClickListener(FileActionClickListener(fileBean, fragment, dialog))
            //重命名
            binding.tvRename.setOnClickListener(FileOptionsClickListener(fileBean, fragment))
            //下载
            binding.tvDownlaod.setOnClickListener(FileDialogClickListener(1, fileBean, dialog, fragment))
            //删除
            binding.tvDelete.setOnClickListener(BottomActionClickListener(fileBean, fragment))
        }
    }
}
