package refreshtask

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Ends the layout's load-more after [delayed] ms; [noMoreData] marks the list as complete. */
class LoadMoreFinishTask(
    private val layout: SmartRefreshLayout,
    private val delayed: Int,
    private val noMoreData: Boolean
) : Runnable {
    override fun run() {
        layout.finishLoadMore(delayed, true, noMoreData)
    }
}
