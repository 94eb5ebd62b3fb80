/*
 * Closes the fragment's bottom sheet, shows loading, records the chosen file, then requests an OSS
 * token from the view model. DelayedSelectLambda posts it with a delay.
 */
package com.solveto.mobilewebdiskmaster.module.home_page

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

class SelectFileRunnable(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) : Runnable {
    override fun run() {
        fragment.bottomSheet?.dismiss()
        fragment.showLoadingDialog()
        fragment.selectedFile = fileBean
        fragment.getViewModel().fetchOssToken()
    }
}
