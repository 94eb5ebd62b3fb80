/*
 * Configures a CommonBindDialog for deleting one file: sets the delete layout and a 20f margin,
 * then installs DeleteDialogBinder as the action so the buttons are wired with the same file,
 * fragment and Ref.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.R
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class DeleteDialogConfigurer(
    val fileBean: HomeFileListBean,
    val fragment: HomePageFragment,
    val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(configure: CommonBindDialog<DialogDeleteFileBinding>) {
        configure.let {
            it.layoutId = R.layout.dialog_delete_file
            it.setMargin( 20f)
            // The Ref itself is passed through, so the button handlers dismiss whatever dialog it
            // holds at click time.
            it.action = DeleteDialogBinder(
                fileBean,
                fragment,
                bindDialog
            )
        }
    }
}
