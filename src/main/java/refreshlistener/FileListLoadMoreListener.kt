package refreshlistener

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** SmartRefreshLayout's load-more listener, called with the layout itself. */
interface FileListLoadMoreListener : OnLoadMoreListener {
    fun onLoadMore(layout: SmartRefreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = onLoadMore(refreshLayout as SmartRefreshLayout)
}
