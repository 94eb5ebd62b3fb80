package com.solveto.mobilewebdiskmaster.module.search

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.core.b_2
import com.welsalia.common.module.CollectFileClickListener
import com.welsalia.common.module.wechatlogin.ActionClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.module.collect.BottomMenuClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.DialogShowClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.MultiActionClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.SearchItemClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

/**
 * Fills the "more" bottom sheet for one search result and gives each action button a listener that
 * holds this file, the activity and, for some, the sheet.
 */
class FileMoreDialogAction(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
) : (DialogFileMoreBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        // Pick the icon by folder flag, then by file suffix
        if (fileBean.isFolder == "1") {
            // The folder check comes first, so a folder whose name ends in a known suffix still
            // gets the folder icon.
            binding.imgLogo.setImageResource(2131231174)
        } else if (b_2.f(fileBean, ".txt") ||
            b_2.f(fileBean, ".pdf") ||
            b_2.f(fileBean, ".doc") ||
            b_2.f(fileBean, ".docx") ||
            b_2.f(fileBean, ".xls") ||
            b_2.f(fileBean, ".ppt")||
            b_2.f(fileBean, ".xlsx")
        ) {
            binding.imgLogo.setImageResource(2131231178)
        } else if (b_2.f(fileBean, ".jpg") ||
            b_2.f(fileBean, ".png") ||
            b_2.f(fileBean, ".jpg") ||
            b_2.f(fileBean, ".jpeg") ||
            b_2.f(fileBean, ".img")
        ) {
            binding.imgLogo.setImageResource(2131231175)
        } else if (b_2.f(fileBean, ".mp4") ||
            b_2.f(fileBean, ".avi") ||
            b_2.f(fileBean, ".rmvb") ||
            b_2.f(fileBean, ".mov")
        ) {
            binding.imgLogo.setImageResource(2131231177)
        } else if (b_2.f(fileBean, ".mp3") ||
            b_2.f(fileBean, ".wma") ||
            b_2.f(fileBean, ".aac")
        ) {
            binding.imgLogo.setImageResource(2131231176)
        } else {
            // Any name that matches none of the suffixes above falls through to this default icon.
            binding.imgLogo.setImageResource(2131231173)
        }

        binding.tvName.setText(fileBean.name)
        // TextUtils.isEmpty covers both null and "", so a missing size hides the line instead of
        // showing it blank.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.setText(fileBean.sizeMb)
            binding.tvSize.visibility = View.VISIBLE
        } else {
            binding.tvSize.visibility = View.GONE
        }
        binding.tvTime.setText(fileBean.createTime)

        // Folders keep only copy, rename and delete. This block only hides; the visible state
        // comes from the layout, and the hidden buttons' listeners are still attached below.
        if (fileBean.isFolder == "1") {
            binding.tvCollect.visibility = View.GONE
            binding.tvMove.visibility = View.GONE
            binding.tvDownlaod.visibility = View.GONE
        }

        binding.tvCollect.setOnClickListener(
            CollectFileClickListener(
                4,
                activity,
                fileBean
            )
        )
        binding.tvMove.setOnClickListener(
            BottomMenuClickListener(
                fileBean,
                activity, bottomDialog
            )
        )
        binding.tvCopy.setOnClickListener(
            MultiActionClickListener(
                activity,
                fileBean, bottomDialog, 2
            )
        )
        binding.tvRename.setOnClickListener(
            ActionClickListener(
                3,
                activity,
                fileBean
            )
        )
        binding.tvDownlaod.setOnClickListener(
            SearchItemClickListener(
                fileBean,
                activity,
                bottomDialog
            )
        )
        binding.tvDelete.setOnClickListener(
            DialogShowClickListener(
                1,
                activity,
                fileBean
            )
        )
    }
}
