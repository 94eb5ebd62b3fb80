package com.solveto.mobilewebdiskmaster.module.filelist

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.core.b_2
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
 * Sets up the bottom dialog for one file; every button listener below gets this same fileBean.
 */
internal class FileMoreDialogConfigurator(private val fileBean:HomeFileListBean,
                                          private val activity: DiskFileListActivity) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) {
        bottomDialog.setLayout(R.layout.dialog_file_more)
        bottomDialog.setMargin( 20f)
        bottomDialog.onBind { dialogBinding, commonBottomDialog ->
            // Icon chosen by folder flag and file extension
            var imgLogo: ImageView
            var iconRes: Int
            if (fileBean.isFolder != "1") {
                // The first extension group that matches picks the icon; a file matching none
                // takes the last branch.
                if (b_2.f(fileBean,".txt") || b_2.f(fileBean,".pdf") || b_2.f(fileBean,".doc") || b_2.f(fileBean,".docx")
                    || b_2.f(fileBean,".xls") || b_2.f(fileBean,".ppt") || b_2.f(fileBean,".xlsx")
                ) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes =2131231178
                } else if (b_2.f(fileBean,".jpg") || b_2.f(fileBean,".png") || b_2.f(fileBean,".jpg") || b_2.f(fileBean,".jpeg") || b_2.f(fileBean,".img")) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes = 2131231175
                } else if (b_2.f(fileBean,".mp4") || b_2.f(fileBean,".avi") || b_2.f(fileBean,".rmvb") || b_2.f(fileBean,".mov")) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes = 2131231177
                } else if (b_2.f(fileBean,".mp3") || b_2.f(fileBean,".wma") || b_2.f(fileBean,".aac")) {
                    imgLogo = dialogBinding.imgLogo
                    iconRes = 2131231176
                } else {
                    imgLogo = dialogBinding.imgLogo
                    iconRes  = 2131231173
                }
            } else {
                // Every folder gets one icon, whatever its name ends with.
                imgLogo = dialogBinding.imgLogo
                iconRes  = 2131231174
            }
            imgLogo.setImageResource(iconRes)
            dialogBinding.tvName.text = fileBean.name
            if (!TextUtils.isEmpty(fileBean.sizeMb)) {
                // Shown only when sizeMb is non-empty; null or empty hides the row.
                dialogBinding.tvSize.text = fileBean.sizeMb
                dialogBinding.tvSize.visibility = View.VISIBLE
            } else {
                dialogBinding.tvSize.visibility = View.GONE
            }
            dialogBinding.tvTime.text = fileBean.createTime
            if (fileBean.isFolder == "1") {
                // Folders lose collect, move and download. Nothing here shows these views again,
                // and their listeners are still attached below.
                dialogBinding.tvCollect.visibility = View.GONE
                dialogBinding.tvMove.visibility = View.GONE
                dialogBinding.tvDownlaod.visibility = View.GONE
            }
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
