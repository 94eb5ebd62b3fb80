/*
 * Binds the delete-search-history dialog's two buttons once its binding and Dialog exist. Cancel
 * gets a DismissOnClickListener and delete gets an ActionClickListener that also holds the search
 * activity. Both receive the shared Ref holder for the dialog rather than the dialog object.
 */
package com.solveto.mobilewebdiskmaster.module.search

import android.app.Dialog
import com.welsalia.common.module.wechatlogin.ActionClickListener
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteSearchHistoryBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener

class DeleteHistoryDialogAction(private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>>, private val activity: SearchFileActivity
) : (DialogDeleteSearchHistoryBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogDeleteSearchHistoryBinding, dialog: Dialog) {
        binding.tvCancel.setOnClickListener(DismissOnClickListener(bindDialog, 1))
        binding.tvDelete.setOnClickListener(ActionClickListener(2, bindDialog, activity))
    }
}
