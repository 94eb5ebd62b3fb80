/*
 * Fills the rename dialog for one file and wires its close and confirm buttons. Folders show only
 * the title field with the whole name. Files show the name split into title and suffix fields,
 * with the separator view between them. The confirm listener gets the binding, the dialog and its
 * holder, so it can read the edited fields and close the dialog.
 */
package com.solveto.mobilewebdiskmaster.module.search

import android.app.Dialog
import android.view.View
import com.welsalia.base.arch.DismissClickListener
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogRenameFileBinding
import com.solveto.mobilewebdiskmaster.module.middle_page.FileDialogClickListener
import com.solveto.mobilewebdiskmaster.util.FileNameUtil
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class RenameFileDialogAction(
    private val fileBean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val commonDialog: CommonBindDialog<DialogRenameFileBinding>,
    private val activity: SearchResultActivity,
) : (DialogRenameFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogRenameFileBinding, dialog: Dialog) {
        // The same visibility value drives both the separator view and the suffix field, so they
        // always show or hide together.
        val edVisib = if (fileBean.isFolder == "1") View.GONE else View.VISIBLE
        binding.tvPoint.visibility = edVisib
        binding.etSuffix.visibility = edVisib

        // For files, name must be non-null or the !! throws. Folders keep their full name in the
        // title field.
        binding.etTitle.setText(if (fileBean.isFolder == "1") fileBean.name else FileNameUtil.nameWithoutSuffix(fileBean.name!!))
        // This runs for folders too, so a null name throws even though the suffix field is hidden.
        binding.etSuffix.setText(FileNameUtil.suffixOf(fileBean.name!!))

        binding.imgX.setOnClickListener(DismissClickListener(bindDialog, 3))
        binding.tvSure.setOnClickListener(
            FileDialogClickListener(
                fileBean,
                binding, commonDialog, bindDialog, activity
            )
        )
    }
}
