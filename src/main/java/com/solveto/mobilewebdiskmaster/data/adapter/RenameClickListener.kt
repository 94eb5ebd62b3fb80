/*
 * Picks the row's action from the host it was given. On CollectFileListActivity it closes the
 * sheet and un-favorites the file. With kind 1 on DiskFileListActivity it opens a rename dialog
 * whose result runs through the activity's view model. Otherwise it opens a rename dialog set up
 * by RenameDialogConfigurer for MiddlePageFragment. Both dialogs share a Ref so their own
 * listeners can reach them.
 */
package com.solveto.mobilewebdiskmaster.data.adapter

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileListActivity
import com.solveto.mobilewebdiskmaster.module.collect.RenameDialogInit
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.filelist.RenameFileCoroutine
import com.solveto.mobilewebdiskmaster.module.filelist.RenameResultHandler
import com.solveto.mobilewebdiskmaster.module.filelist.renameFolder
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import com.solveto.mobilewebdiskmaster.module.middle_page.RenameDialogConfigurer
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import kotlin.jvm.internal.Ref

/**
 * kind 1: on the collect list's sheet the "取消收藏" button, on the file lists' sheet rename;
 * any other kind: rename on the Files tab.
 */
class RenameClickListener(val kind: Int, val host: Any, val fileBean: HomeFileListBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ref = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
        when {
            // The host check comes before kind, so on the collect list any kind un-favorites.
            host is CollectFileListActivity -> {
                host.bottomSheet?.dismiss()
                host.viewModel.unCollectFile(fileBean.id!!, host.userId)
            }
            kind == 1 -> {
                // With kind 1 and a host that is not a DiskFileListActivity, this cast throws
                // ClassCastException.
                val activity = host as DiskFileListActivity
                activity.bottomDialog?.dismiss()
                ref.element = DialogBuilder.bindDialog(RenameDialogInit(fileBean, ref) { name ->
                    val model = activity.viewModel
                    model.showLoading()
                    model.execute {
                        // Only "1" picks renameFolder; any other value, null included, renames as
                        // a file.
                        if (fileBean.isFolder == "1") {
                            model.renameFolder(fileBean.id!!, name, activity.userId, "", "", "")
                        } else {
                            RenameFileCoroutine(model, fileBean.id!!, name, activity.userId, "", "", "")(this)
                        }
                    }.onSuccess { RenameResultHandler(model)(this, it) }.onError { model.dismissLoading() }
                })
                ref.element!!.show(activity)
            }
            else -> {
                val fragment = host as MiddlePageFragment
                ref.element = DialogBuilder.bindDialog(RenameDialogConfigurer(fileBean, fragment, ref))
                ref.element!!.show(fragment)
            }
        }
    }
}
