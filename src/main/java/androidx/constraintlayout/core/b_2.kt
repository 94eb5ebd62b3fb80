package androidx.constraintlayout.core

import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean

/** The app's file-kind test under its build name. */
object b_2 {
    /** Whether the bean's name ends with [suffix] (".jpg", ".txt", ...). */
    @JvmStatic
    fun f(bean: HomeFileListBean, suffix: String): Boolean = bean.name?.endsWith(suffix) == true
}
