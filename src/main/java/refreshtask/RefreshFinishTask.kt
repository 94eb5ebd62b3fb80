package refreshtask

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Ends the layout's refresh after [delayed] ms; [noMoreData] marks the list as complete. */
class RefreshFinishTask(
    private val layout: SmartRefreshLayout,
    private val delayed: Int,
    private val noMoreData: Boolean
) : Runnable {
    override fun run() {
        layout.finishRefresh(delayed, true, noMoreData)
    }
}
