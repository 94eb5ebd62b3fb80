package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.core.b_2
import com.welsalia.common.module.main.CollectClickListener
import com.welsalia.common.module.policy.PolicyActionClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.adapter.RenameClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.module.collect.CopyClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

/**
 * Binds the file-more dialog UI for a file or folder
 * and adds action wiring (collect/move/copy/rename/download/delete).
 */
class FileMoreDialogBinder(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : (DialogFileMoreBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        // Icon by folder flag, then by file suffix
        when {
            fileBean.isFolder == "1" -> binding.imgLogo.setImageResource(R.drawable.icon_folder_small)
            b_2.f(fileBean, ".txt") || b_2.f(fileBean, ".pdf") || b_2.f(fileBean, ".doc") || b_2.f(fileBean, ".docx") || b_2.f(fileBean, ".xls") || b_2.f(fileBean, ".ppt") || b_2.f(fileBean, ".xlsx") -> binding.imgLogo.setImageResource(R.drawable.icon_doc_small)
            b_2.f(fileBean, ".jpg") || b_2.f(fileBean, ".png") || b_2.f(fileBean, ".jpg") || b_2.f(fileBean, ".jpeg") || b_2.f(fileBean, ".img") -> binding.imgLogo.setImageResource(R.drawable.icon_image_small)
            b_2.f(fileBean, ".mp4") || b_2.f(fileBean, ".avi") || b_2.f(fileBean, ".rmvb") || b_2.f(fileBean, ".mov") -> binding.imgLogo.setImageResource(R.drawable.icon_video_small)
            b_2.f(fileBean, ".mp3") || b_2.f(fileBean, ".wma") || b_2.f(fileBean, ".aac") -> binding.imgLogo.setImageResource(R.drawable.icon_auido_small)
            else -> binding.imgLogo.setImageResource(R.drawable.icon_other_small)
        }
        // name and createTime are shown as given; a null sets empty text.
        binding.tvName.text = fileBean.name
        // TextUtils.isEmpty is true for both null and "", so either hides the size text.
        if (TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.visibility = View.GONE
        } else {
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        }
        binding.tvTime.text = fileBean.createTime
        // Only folders hide collect, move and download; copy, rename and delete are wired for
        // every item.
        if (fileBean.isFolder == "1") {
            binding.tvCollect.visibility = View.GONE
            binding.tvMove.visibility = View.GONE
            binding.tvDownlaod.visibility = View.GONE
        }

        // Listeners are set even on views hidden above; GONE views take no clicks, so those
        // listeners stay idle for folders.
        binding.tvCollect.setOnClickListener(CollectClickListener(2, fragment, fileBean))
        binding.tvMove.setOnClickListener(FileActionClickListener(fileBean, fragment, bottomDialog))
        binding.tvCopy.setOnClickListener(CopyClickListener(fragment, fileBean, bottomDialog, 3))
        binding.tvRename.setOnClickListener(RenameClickListener(2, fragment, fileBean))
        binding.tvDownlaod.setOnClickListener(PolicyActionClickListener(3, fileBean, bottomDialog, fragment))
        binding.tvDelete.setOnClickListener(DeleteClickListener(fileBean, fragment))
    }
}
