package refreshlistener

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import refreshlayout.RefreshLayoutHandle

/** SmartRefreshLayout's pull-to-refresh listener, with the app's method name. */
interface OnPullRefreshListener : OnRefreshListener {
    fun onPullRefresh(layout: RefreshLayoutHandle)

    override fun onRefresh(refreshLayout: RefreshLayout) = onPullRefresh(refreshLayout)
}
