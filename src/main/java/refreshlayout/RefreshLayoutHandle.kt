package refreshlayout

/** SmartRefreshLayout's layout handle under the app's build name. */
typealias RefreshLayoutHandle = com.scwang.smart.refresh.layout.api.RefreshLayout
