package com.welsalia.common.util

/** Short build name of [CommonUtil.isVip]. */
object a_2 {
    fun c(): Boolean = CommonUtil.isVip()
}
