/*
 * Fills the bottom "more" sheet for one file when it binds. It picks an image from the folder flag
 * or the name's suffix, then shows the name, optional size and creation time. For folders it hides
 * the collect, move and download rows. It then gives each menu row its own click listener, each
 * built from the file bean and the result activity. Move, copy and download also get the sheet
 * itself.
 */
package com.solveto.mobilewebdiskmaster.module.search

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.welsalia.common.module.CollectFileClickListener
import com.welsalia.common.module.wechatlogin.ActionClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.module.collect.BottomMenuClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.DialogShowClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.MultiActionClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.SearchItemClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

class FileMoreDialogAction(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
) : (DialogFileMoreBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        // Pick the icon by folder flag, then by file suffix
        if (fileBean.isFolder == "1") {
            binding.imgLogo.setImageResource(2131231174)
        } else if (fileBean.nameEndsWith(".txt") ||
            fileBean.nameEndsWith(".pdf") ||
            fileBean.nameEndsWith(".doc") ||
            fileBean.nameEndsWith(".docx") ||
            fileBean.nameEndsWith(".xls") ||
            fileBean.nameEndsWith(".ppt")||
            fileBean.nameEndsWith(".xlsx")
        ) {
            binding.imgLogo.setImageResource(2131231178)
        } else if (fileBean.nameEndsWith(".jpg") ||
            fileBean.nameEndsWith(".png") ||
            fileBean.nameEndsWith(".jpg") ||
            fileBean.nameEndsWith(".jpeg") ||
            fileBean.nameEndsWith(".img")
        ) {
            binding.imgLogo.setImageResource(2131231175)
        } else if (fileBean.nameEndsWith(".mp4") ||
            fileBean.nameEndsWith(".avi") ||
            fileBean.nameEndsWith(".rmvb") ||
            fileBean.nameEndsWith(".mov")
        ) {
            binding.imgLogo.setImageResource(2131231177)
        } else if (fileBean.nameEndsWith(".mp3") ||
            fileBean.nameEndsWith(".wma") ||
            fileBean.nameEndsWith(".aac")
        ) {
            binding.imgLogo.setImageResource(2131231176)
        } else {
            binding.imgLogo.setImageResource(2131231173)
        }

        binding.tvName.setText(fileBean.name)
        // TextUtils.isEmpty is true for null as well as "", so a missing size hides the row
        // instead of showing blank text.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.setText(fileBean.sizeMb)
            binding.tvSize.visibility = View.VISIBLE
        } else {
            binding.tvSize.visibility = View.GONE
        }
        binding.tvTime.setText(fileBean.createTime)

        // Only the visibility of these rows changes here. Their click listeners below are still
        // attached, and the copy, rename and delete rows stay visible for folders.
        if (fileBean.isFolder == "1") {
            binding.tvCollect.visibility = View.GONE
            binding.tvMove.visibility = View.GONE
            binding.tvDownlaod.visibility = View.GONE
        }

        // Listeners are set on every run of this action, so a rebinding replaces any earlier
        // listener on each row.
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
