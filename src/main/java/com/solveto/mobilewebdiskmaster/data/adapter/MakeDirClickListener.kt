/*
 * Reacts to the Files tab's new-folder row by closing the add sheet, building the make-folder
 * dialog with its close, clear and confirm listeners, and showing it on the fragment. The confirm
 * listener gets fragment.currentFolderId as read when the dialog's action runs.
 */
package com.solveto.mobilewebdiskmaster.data.adapter

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.DialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.solveto.mobilewebdiskmaster.databinding.DialogMakeFileBinding
import com.solveto.mobilewebdiskmaster.module.home_page.ClearTitleClickListener
import com.solveto.mobilewebdiskmaster.module.home_page.DismissOnClickListener
import com.solveto.mobilewebdiskmaster.module.middle_page.FileDialogClickListener
import com.solveto.mobilewebdiskmaster.module.middle_page.MiddlePageFragment
import kotlin.jvm.internal.Ref

/**
 * The add sheet's "new folder": closes the sheet and shows the make-folder dialog, whose confirm
 * ([FileDialogClickListener]) makes the folder in the folder on show. [kind] 2 is the Files tab,
 * its one caller.
 */
class MakeDirClickListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val addSheet: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
    private val fragment: MiddlePageFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sheet sits in a Ref; if nothing was stored there, ?. skips the dismiss.
        addSheet.element?.dismiss()
        // The Ref exists before the dialog is built so the close and confirm listeners wired in
        // the action can reach that same dialog.
        val ref = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
        ref.element = DialogBuilder.bindDialog { dialog ->
            dialog.layoutId = R.layout.dialog_make_file
            dialog.setMargin(20f)
            // A tap outside leaves the dialog open.
            dialog.setOutsideCancelable(false)
            dialog.action = { binding, _ ->
                binding.imgX.setOnClickListener(DismissOnClickListener(ref, 2))
                binding.imgClear.setOnClickListener(ClearTitleClickListener(binding, 1))
                binding.tvSure.setOnClickListener(FileDialogClickListener(binding, dialog, ref, fragment, fragment.currentFolderId))
            }
        }
        // element was assigned just above, so show is called on the dialog built here.
        ref.element.show(fragment)
    }
}
