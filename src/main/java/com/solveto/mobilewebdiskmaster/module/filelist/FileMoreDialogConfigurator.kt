/*
 * Configures a bottom dialog of actions for one file: it sets the layout and margin, then binds
 * the icon, name, size and time, hides file-only actions for folders, and attaches one click
 * listener per action.
 */
package com.solveto.mobilewebdiskmaster.module.filelist

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.welsalia.common.module.CollectFileClickListener
import com.welsalia.common.module.main.CollectClickListener
import com.welsalia.common.module.policy.PolicyDialogClickListener
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.adapter.RenameClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogFileMoreBinding
import com.solveto.mobilewebdiskmaster.module.collect.CopyClickListener
import com.solveto.mobilewebdiskmaster.module.collect.FileActionClickListener
import com.rainy.dialog.buttom.CommonBottomDialog

/**
 * The class implements the function type taking the dialog, so an instance can be passed wherever
 * a dialog setup lambda is expected. The file bean and activity are kept for the listeners.
 */
internal class FileMoreDialogConfigurator(private val fileBean:HomeFileListBean,
                                          private val activity: DiskFileListActivity) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) {
        bottomDialog.setLayout(R.layout.dialog_file_more)
        bottomDialog.setMargin( 20f)
        // Everything inside runs only once the dialog hands over its inflated binding, so no view
        // is touched before binding.
        bottomDialog.onBind { dialogBinding, commonBottomDialog ->
            // Icon chosen by folder flag and file extension
            var imgLogo: ImageView
            var iconRes: Int
            // The folder flag is compared as the string "1". Any other value, null included, is
            // treated as a file. Extension groups are tried top to bottom and the first match
            // wins, so "a.mp4" skips the document and image groups and gets the third ID. An
            // unknown extension such as "a.zip" falls to the final else.
            if (fileBean.isFolder != "1") {
                if (fileBean.nameEndsWith(".txt") || fileBean.nameEndsWith(".pdf") || fileBean.nameEndsWith(".doc") || fileBean.nameEndsWith(".docx")
                    || fileBean.nameEndsWith(".xls") || fileBean.nameEndsWith(".ppt") || fileBean.nameEndsWith(".xlsx")
                ) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes =2131231178
                } else if (fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".png") || fileBean.nameEndsWith(".jpg") || fileBean.nameEndsWith(".jpeg") || fileBean.nameEndsWith(".img")) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes = 2131231175
                } else if (fileBean.nameEndsWith(".mp4") || fileBean.nameEndsWith(".avi") || fileBean.nameEndsWith(".rmvb") || fileBean.nameEndsWith(".mov")) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes = 2131231177
                } else if (fileBean.nameEndsWith(".mp3") || fileBean.nameEndsWith(".wma") || fileBean.nameEndsWith(".aac")) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes = 2131231176
                } else {
                    imgLogo = dialogBinding.imgLogo
                    iconRes  = 2131231173
                }
            } else {
                imgLogo = dialogBinding.imgLogo
                iconRes  = 2131231174
            }
            imgLogo.setImageResource(iconRes)
            dialogBinding.tvName.text = fileBean.name
            // TextUtils.isEmpty is true for both null and "". In that case the size view is GONE
            // and takes no layout space.
            if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                dialogBinding.tvSize.text = fileBean.sizeMb
                dialogBinding.tvSize.visibility = View.VISIBLE
            } else {
                dialogBinding.tvSize.visibility = View.GONE
            }
            dialogBinding.tvTime.text = fileBean.createTime
            // Folders hide collect, move and download. No branch makes these views VISIBLE, so for
            // files they keep the layout's default visibility.
            if (fileBean.isFolder == "1") {
                dialogBinding.tvCollect.visibility = View.GONE
                dialogBinding.tvMove.visibility = View.GONE
                dialogBinding.tvDownlaod.visibility = View.GONE
            }
            // Listeners are attached even to hidden views. Only the move, copy and download
            // listeners receive the bottom dialog; collect, rename and delete get only the
            // activity and file bean.
            dialogBinding.tvCollect.setOnClickListener(
                    CollectClickListener(1,activity,fileBean))
            dialogBinding.tvMove.setOnClickListener(
                    CopyClickListener(activity,fileBean,bottomDialog,1))
            dialogBinding.tvCopy.setOnClickListener(PolicyDialogClickListener(1,activity,fileBean,bottomDialog))
            dialogBinding.tvRename.setOnClickListener(
                RenameClickListener(1,activity,fileBean))
            dialogBinding.tvDownlaod.setOnClickListener(
                FileActionClickListener(fileBean,activity,bottomDialog))
            dialogBinding.tvDelete.setOnClickListener(
                CollectFileClickListener(3,activity,fileBean))
        }
    }
}
