/*
 * Handles taps on the file actions of three screens: type picks the screen, and host is cast to
 * it, so a host of another class throws ClassCastException. Each branch first dismisses that
 * screen's bottom sheet or dialog. It then either opens a bound dialog or starts a collect request
 * on the screen's view model. The rename and delete dialogs get a Ref that is filled only after
 * the dialog is built, so their config can reach and close its own dialog later.
 */
package com.welsalia.common.module

import android.view.View
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.collect.CollectFileListActivity
import com.solveto.mobilewebdiskmaster.module.collect.RenameDialogInit
import com.solveto.mobilewebdiskmaster.module.filelist.DeleteDialogConfig
import com.solveto.mobilewebdiskmaster.module.filelist.DiskFileListActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.solveto.mobilewebdiskmaster.module.search.collectFileCoroutine
import com.solveto.mobilewebdiskmaster.module.search.handleAccountFreeSpaceError
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import kotlin.jvm.internal.Ref
import toast.ToastUtil

/**
 * type 2: rename on the collect list; 3: delete on the file lists by type; any other: collect a
 * search result.
 */
class CollectFileClickListener(val type: Int, val host: Any, val fileBean: HomeFileListBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                val activity = host as CollectFileListActivity
                activity.bottomSheet?.dismiss()
                val ref = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
                // The Ref goes into the config before element is set. By the time a button in the
                // dialog runs, element holds the dialog built here, so the config can close it.
                ref.element = DialogBuilder.bindDialog(RenameDialogInit(fileBean, ref) { name ->
                    activity.viewModel.renameFile(fileBean, name, activity.userId)
                })
                ref.element!!.show(activity)
            }
            3 -> {
                val activity = host as DiskFileListActivity
                activity.bottomDialog?.dismiss()
                val ref = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
                // The same Ref pattern as the rename branch: DeleteDialogConfig is given the
                // activity and the still-empty Ref.
                ref.element = DialogBuilder.bindDialog(DeleteDialogConfig(fileBean, activity, ref))
                ref.element!!.show(activity)
            }
            else -> {
                val activity = host as SearchResultActivity
                activity.bottomSheet?.dismiss()
                val model = activity.viewModel
                // A null id throws here. A null answer also counts as a failure: null?.code is
                // null, which is not 200, so the fallback "收藏失败" toast is shown.
                model.execute { collectFileCoroutine(model, fileBean.id!!, activity.userId) }
                    .onSuccess { if (it?.code != 200) ToastUtil.show(model.app, it?.msg ?: "收藏失败") }
                    .onError { handleAccountFreeSpaceError(it) }
            }
        }
    }
}
