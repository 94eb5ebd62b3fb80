/*
 * Handles two search-screen actions chosen by type. first and second mean different objects for
 * each type and are cast to them. Type 2 closes the confirm dialog and clears the user's search
 * history through the view model. Any other type closes the result sheet and opens a rename dialog
 * for the file.
 */
package com.welsalia.common.module.wechatlogin

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.search.RenameFileDialogConfig
import com.solveto.mobilewebdiskmaster.module.search.SearchFileActivity
import com.solveto.mobilewebdiskmaster.module.search.SearchResultActivity
import com.solveto.mobilewebdiskmaster.module.search.deleteSearchHistoryCoroutine
import com.solveto.mobilewebdiskmaster.module.search.handleAccountFreeSpaceError
import com.solveto.mobilewebdiskmaster.module.search.handleSuccessResult
import kotlin.jvm.internal.Ref

/**
 * type 2: the delete-history dialog's confirm (first = the dialog's Ref, second = SearchFileActivity);
 * 3: rename of a search result (first = SearchResultActivity, second = the file).
 */
class ActionClickListener(val type: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                ((first as Ref.ObjectRef<*>).element as CommonBindDialog<*>?)?.dismiss()
                // The dialog is closed before the request starts; a Ref whose element is still
                // null is skipped by the safe call.
                val activity = second as SearchFileActivity
                val model = activity.viewModel
                // Success goes to handleSuccessResult with the model; a failure goes to
                // handleAccountFreeSpaceError.
                model.execute { deleteSearchHistoryCoroutine(model, activity.userId) }
                    .onSuccess { handleSuccessResult(model, it) }
                    .onError { handleAccountFreeSpaceError(it) }
            }
            else -> {
                val activity = first as SearchResultActivity
                val fileBean = second as HomeFileListBean
                activity.bottomSheet?.dismiss()
                // The config receives the Ref before its element is set, so it can later dismiss
                // the dialog built on the next line.
                val ref = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
                ref.element = DialogBuilder.bindDialog(RenameFileDialogConfig(fileBean, activity, ref))
                ref.element!!.show(activity)
            }
        }
    }
}
