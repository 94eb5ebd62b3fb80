/*
 * Configures the delete confirm dialog for one search result. The dialog builder passes the dialog
 * to invoke, which sets its layout and margin and, through the action, wires the two buttons once
 * the binding is inflated.
 */
package com.solveto.mobilewebdiskmaster.module.search

import com.rainy.dialog.BaseDialog
import com.rainy.dialog.CommonBindDialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.solveto.mobilewebdiskmaster.module.collect.FileActionClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.DialogClickListener
import kotlin.jvm.internal.Ref

/**
 * The delete confirm dialog of a search result: cancel closes it, delete removes the file or
 * folder (collect.FileActionClickListener mode 3).
 */
class SearchDialogLambda(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val holder: Ref.ObjectRef<BaseDialog?>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.setMargin(20f)
        // The action receives the inflated binding. Both listeners get the shared holder rather
        // than a dialog, so at click time they reach whatever dialog the holder then carries.
        dialog.action = { binding, _ ->
            binding.tvCancel.setOnClickListener(DialogClickListener(holder, 0))
            binding.tvDelete.setOnClickListener(FileActionClickListener(holder, fileBean, activity, 3))
        }
    }
}
