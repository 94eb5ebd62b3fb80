package com.solveto.mobilewebdiskmaster.module.home_page

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.core.b_2
import click.FileDialogClickListener
import com.welsalia.common.module.mine.httplog.IndexedClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

/**
 * Builds the bottom "more" dialog for one file: icon, name, size, time and the action buttons.
 */
class FileMoreDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) :
    (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.setLayout(R.layout.dialog_file_more)
        dialog.setMargin(20f)
        dialog.onBind { binding, _ ->
            // 按文件类型设置图标
            if (fileBean.isFolder() == "1") {
                binding.imgLogo.setImageResource(2131231174)
            } else {
                // Groups are tested in order (documents, images, video, audio) and the first match
                // wins. Anything else falls through to the default icon.
                if (
                    b_2.f(fileBean, ".txt") || b_2.f(fileBean, ".pdf") ||
                    b_2.f(fileBean, ".doc") || b_2.f(fileBean, ".docx") ||
                    b_2.f(fileBean, ".xls") || b_2.f(fileBean, ".ppt") || b_2.f(fileBean, ".xlsx")
                ) {
                    binding.imgLogo.setImageResource(2131231178)
                } else if (
                    b_2.f(fileBean, ".jpg") || b_2.f(fileBean, ".png") ||
                    b_2.f(fileBean, ".jpg") || b_2.f(fileBean, ".jpeg") ||
                    b_2.f(fileBean, ".img")
                ) {
                    binding.imgLogo.setImageResource(2131231175)
                } else if (
                    b_2.f(fileBean, ".mp4") || b_2.f(fileBean, ".avi") ||
                    b_2.f(fileBean, ".rmvb") || b_2.f(fileBean, ".mov")
                ) {
                    binding.imgLogo.setImageResource(2131231177)
                } else if (
                    b_2.f(fileBean, ".mp3") || b_2.f(fileBean, ".wma") ||
                    b_2.f(fileBean, ".aac")
                ) {
                    binding.imgLogo.setImageResource(2131231176)
                } else {
                    binding.imgLogo.setImageResource(2131231173)
                }
            }
            binding.tvName.text = fileBean.name
            // TextUtils.isEmpty treats null like "", so a missing size hides the size row.
            if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                binding.tvSize.text = fileBean.sizeMb
                binding.tvSize.visibility = View.VISIBLE
            } else {
                binding.tvSize.visibility = View.GONE
            }
            binding.tvTime.text = fileBean.createTime
            // Folders hide collect, move and download. Their listeners below are still attached
            // but cannot be clicked while hidden.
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
