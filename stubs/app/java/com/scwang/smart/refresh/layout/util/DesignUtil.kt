// Stands in for SmartRefreshLayout 2.0.5's com.scwang.smart.refresh.layout.util.DesignUtil. The original only hooks an
// AppBarLayout (material library, not served) found in a CoordinatorLayout, and the JVM verifier rejects it without
// material; compiled over it, this one does nothing, as the original does when no AppBarLayout is there.
package com.scwang.smart.refresh.layout.util

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener

object DesignUtil {
    @JvmStatic
    fun checkCoordinatorLayout(content: View, kernel: RefreshKernel, listener: CoordinatorLayoutListener) {
    }
}
