/*
 * Attaches click listeners to four rows of the add-file bottom sheet when that sheet binds its
 * view. BottomDialogConfigurer passes it to `onBind`, so it runs once per bind.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import android.app.Dialog
import com.solveto.mobilewebdiskmaster.databinding.DialogAddFileFolderBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import kotlin.jvm.internal.Ref

class AddFileDialogBinder(
    private val fragment: HomePageFragment,
    private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : (DialogAddFileFolderBinding, Dialog) -> Unit {
    
    /**
     * Three listeners get both the sheet being bound and the shared reference to it. The make-dir
     * row's listener gets only the reference, the fragment and the argument 0.
     */
    override fun invoke(binding: DialogAddFileFolderBinding, dialog: Dialog) {
        binding.llImg.setOnClickListener(
            MultiActionClickListener(fragment, bottomDialog, bindDialog)
        )
        binding.llVideo.setOnClickListener(
            FileActionClickListener(fragment, bottomDialog, bindDialog)
        )
        binding.llWord.setOnClickListener(
            SearchItemClickListener(fragment, bottomDialog, bindDialog)
        )
        binding.llMakeDir.setOnClickListener(
            DialogShowClickListener(0, bindDialog, fragment)
        )
    }
}
