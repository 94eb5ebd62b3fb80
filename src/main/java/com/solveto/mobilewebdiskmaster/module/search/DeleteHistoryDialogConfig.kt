/*
 * Sets up the delete-search-history dialog before it is shown. It sets the layout, a zero margin
 * and no cancel on outside touch. It then installs a DeleteHistoryDialogAction, which receives the
 * same dialog holder and activity.
 */
package com.solveto.mobilewebdiskmaster.module.search

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteSearchHistoryBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DeleteHistoryDialogConfig(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>>,
    private val activity: SearchFileActivity,
) : (CommonBindDialog<DialogDeleteSearchHistoryBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteSearchHistoryBinding>) {
        dialog.layoutId = R.layout.dialog_delete_search_history
        dialog.setMargin(0F)
        dialog.setOutsideCancelable(false)

        dialog.o(0.8F)
        // The action runs later with the inflated binding, so the button wiring here depends on
        // the layout set above.
        dialog.action =
            DeleteHistoryDialogAction(bindDialog, activity)
    }
}
