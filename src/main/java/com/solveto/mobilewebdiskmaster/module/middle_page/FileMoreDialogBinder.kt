/*
 * Fills the bottom "more" sheet for one file or folder and attaches its action listeners. The icon
 * comes from the folder flag or a suffix match, checked top to bottom, so the first matching group
 * wins. The size and time rows come from the bean. Folders hide collect, move and download, while
 * copy, rename and delete stay for both. Listeners are still bound to the hidden views.
 */
package com.solveto.mobilewebdiskmaster.module.middle_page

import android.app.Dialog
import android.text.TextUtils
import android.view.View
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
            // The folder flag is checked first, so a folder named "a.mp4" still gets the folder
            // icon.
            fileBean.isFolder == "1" -> binding.imgLogo.setImageResource(R.drawable.icon_folder_small)
            fileBean.nameEndsWith(".txt") || fileBean.nameEndsWith(".pdf") || fileBean.nameEndsWith(".doc") || fileBean.nameEndsWith(".docx") || fileBean.nameEndsWith(".xls") || fileBean.nameEndsWith(".ppt") || fileBean.nameEndsWith(".xlsx") -> binding.imgLogo.setImageResource(R.drawable.icon_doc_small)
            fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".png") || fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".jpeg") || fileBean.nameEndsWith(".img") -> binding.imgLogo.setImageResource(R.drawable.icon_image_small)
            fileBean.nameEndsWith(".mp4") || fileBean.nameEndsWith(".avi") || fileBean.nameEndsWith(".rmvb") || fileBean.nameEndsWith(".mov") -> binding.imgLogo.setImageResource(R.drawable.icon_video_small)
            fileBean.nameEndsWith(".mp3") || fileBean.nameEndsWith(".wma") || fileBean.nameEndsWith(".aac") -> binding.imgLogo.setImageResource(R.drawable.icon_auido_small)
            else -> binding.imgLogo.setImageResource(R.drawable.icon_other_small)
        }
        // Name and createTime are assigned directly, with no empty check like the one on the size
        // row.
        binding.tvName.text = fileBean.name
        // TextUtils.isEmpty covers both null and empty, and either one hides the size row.
        if (TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.visibility = View.GONE
        } else {
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        }
        binding.tvTime.text = fileBean.createTime
        // This only hides views; nothing here sets them back to VISIBLE, so files keep whatever
        // visibility the layout gives.
        if (fileBean.isFolder == "1") {
            binding.tvCollect.visibility = View.GONE
            binding.tvMove.visibility = View.GONE
            binding.tvDownlaod.visibility = View.GONE
        }

        // The move, copy and download listeners receive bottomDialog, while collect, rename and
        // delete get only the fragment and bean.
        binding.tvCollect.setOnClickListener(CollectClickListener(2, fragment, fileBean))
        binding.tvMove.setOnClickListener(FileActionClickListener(fileBean, fragment, bottomDialog))
        binding.tvCopy.setOnClickListener(CopyClickListener(fragment, fileBean, bottomDialog, 3))
        binding.tvRename.setOnClickListener(RenameClickListener(2, fragment, fileBean))
        binding.tvDownlaod.setOnClickListener(PolicyActionClickListener(3, fileBean, bottomDialog, fragment))
        binding.tvDelete.setOnClickListener(DeleteClickListener(fileBean, fragment))
    }
}
