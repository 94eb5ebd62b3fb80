package com.solveto.mobilewebdiskmaster.widget

import android.content.Context
import android.widget.TextView

/** The options of [FilterPopupWindow], order type 1 to 6. */
private val SORTS = listOf("A-Z", "Z-A", "更新", "更早", "最大", "最小")

/** Shows the sort popup under [anchor] with [sortType] marked; the picked option goes to [onPick]. */
fun showSortFilter(context: Context, anchor: TextView, sortType: String, onPick: (String) -> Unit) {
    val popup = FilterPopupWindow(context)
    popup.setOrderType(SORTS.indexOf(sortType) + 1)
    popup.setListener(object : FilterPopupWindow.OrderTypeListener {
        override fun onOrderTypeChanged(orderType: Int?) = onPick(SORTS[orderType!! - 1])
    })
    popup.showDropDown(anchor)
}

/** The sort option as the request's (nameSort, timeSorts, sizeSort); at most one is set. */
fun sortArgs(sortType: String) = when (sortType) {
    "A-Z" -> Triple("asc", "", "")
    "Z-A" -> Triple("desc", "", "")
    "更新" -> Triple("", "asc", "")
    "更早" -> Triple("", "desc", "")
    "最大" -> Triple("", "", "asc")
    "最小" -> Triple("", "", "desc")
    else -> Triple("", "", "")
}
