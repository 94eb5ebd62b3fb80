/*
 * Wires the buttons of the make-folder dialog once its layout is bound. The close icon dismisses
 * through bindDialogRef, the clear icon empties the title input, and the confirm button hands
 * everything to CreateFolderClickListener so it can create the folder under parentFolderId.
 */
package com.solveto.mobilewebdiskmaster.module.operate

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.solveto.mobilewebdiskmaster.module.home_page.ClearTitleClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.CreateFolderClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * Ref.ObjectRef is Kotlin's mutable holder for a captured var, so a listener that reads through it
 * gets whatever dialog it holds at that moment.
 */
class MakeFileDialogBinder(
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val commonBindDialog: CommonBindDialog<DialogMakeFileBinding>,
    private val activity: MoveCopyFileActivity,
    private val parentFolderId: String
) : (DialogMakeFileBinding, Dialog) -> Unit {

    override fun invoke(bindView: DialogMakeFileBinding, view: Dialog) {
        // 取消
        bindView.imgX.setOnClickListener(
            DismissOnClickListener(bindDialogRef, 1)
        )

        // 清除输入
        bindView.imgClear.setOnClickListener(
            ClearTitleClickListener(bindView, 1)
        )
       // The confirm listener gets both the dialog itself and the holder, together with the
       // activity and the parent folder id the new folder goes under.
       bindView .tvSure.setOnClickListener( CreateFolderClickListener(bindView,commonBindDialog,bindDialogRef,activity,parentFolderId, 1))

    }
}
