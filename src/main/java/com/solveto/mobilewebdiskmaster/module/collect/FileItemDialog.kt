/*
 * Builds the bottom sheet of actions for one collected file. When invoked with the dialog, it sets
 * the layout and margin, then registers an onBind callback. That callback fills the header with an
 * icon, name, size and time, and attaches a listener to each action view. Every listener gets the
 * same fileBean and activity, so each action works on the file this sheet was opened for.
 */
package com.solveto.mobilewebdiskmaster.module.collect

import android.text.TextUtils
import android.view.View
import com.welsalia.common.module.CollectFileClickListener
import com.welsalia.common.module.policy.PolicyActionClickListener
import com.welsalia.common.module.wechatlogin.DeleteClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.adapter.RenameClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class FileItemDialog(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity
) :
    (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    /**
     * Only configures the dialog: it sets the layout, the margin and the binding callback, and
     * shows nothing itself.
     */
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.setLayout(R.layout.dialog_file_more)
        dialog.setMargin(20f)
        dialog.onBind { viewBinding, _ ->
            // Icon by folder flag, then by file suffix
            val fileIcon = when {
                fileBean.isFolder == "1" -> 2131231174
                fileBean.nameEndsWith(".txt") || fileBean.nameEndsWith(".pdf") || fileBean.nameEndsWith(".doc") ||
                    fileBean.nameEndsWith(".docx") || fileBean.nameEndsWith(".xls") || fileBean.nameEndsWith(".ppt") ||
                    fileBean.nameEndsWith(".xlsx") -> 2131231178
                fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".png") ||
                    fileBean.nameEndsWith(".jpeg") || fileBean.nameEndsWith(".img") -> 2131231175
                fileBean.nameEndsWith(".mp4") || fileBean.nameEndsWith(".avi") ||
                    fileBean.nameEndsWith(".rmvb") || fileBean.nameEndsWith(".mov") -> 2131231177
                fileBean.nameEndsWith(".mp3") || fileBean.nameEndsWith(".wma") || fileBean.nameEndsWith(".aac") -> 2131231176
                else -> 2131231173
            }
            viewBinding.imgLogo.setImageResource(fileIcon)
            viewBinding.tvName.text = fileBean.name
            // TextUtils.isEmpty treats null and "" alike, so a missing size hides the row instead
            // of leaving blank text.
            if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                viewBinding.tvSize.text = fileBean.sizeMb
                viewBinding.tvSize.visibility = View.VISIBLE
            } else {
                viewBinding.tvSize.visibility = View.GONE
            }
            viewBinding.tvTime.text = fileBean.createTime
            viewBinding.tvCollect.text = "取消收藏"
            viewBinding.tvDelete.visibility = View.GONE
            // Several listeners take a leading integer with the activity and file: this sheet
            // passes 1 for collect, move and delete, and 2 for rename.
            viewBinding.tvCollect.setOnClickListener(
                RenameClickListener(
                    1,
                    activity,
                    fileBean
                )
            )

            viewBinding.tvMove.setOnClickListener(
                PolicyActionClickListener(
                    1,
                    activity,
                    fileBean,
                    dialog,
                )
            )
            // The copy and download listeners also receive the dialog, and the copy listener takes
            // a trailing 0.
            viewBinding.tvCopy.setOnClickListener(
                FileActionClickListener(
                    activity,
                    fileBean,
                    dialog,
                    0
                )
            )
            viewBinding.tvRename.setOnClickListener(
                CollectFileClickListener(2, activity, fileBean)
            )
            viewBinding.tvDownlaod.setOnClickListener(
                BottomMenuClickListener(fileBean, activity, dialog)
            )

            // tvDelete was set GONE above, so no tap reaches this listener unless the view is made
            // visible elsewhere.
            viewBinding.tvDelete.setOnClickListener(
                DeleteClickListener(1, activity, fileBean)
            )
        }
    }
}
