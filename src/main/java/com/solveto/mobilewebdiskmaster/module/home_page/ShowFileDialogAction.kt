/*
 * Builds the more-options bottom dialog for a file bean and stores it in fragment.moreDialog
 * before showing it. Listeners such as BottomActionClickListener can then dismiss it through the
 * fragment.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.rainy.dialog.DialogBuilder

class ShowFileDialogAction(private val fragment: HomePageFragment) : (HomeFileListBean) -> Unit {
    override fun invoke(bean: HomeFileListBean) {
        val dialog = DialogBuilder.bottomDialog(FileMoreDialogConfigurer(bean, fragment))
        fragment.moreDialog = dialog
        dialog.show(fragment)
    }
}
