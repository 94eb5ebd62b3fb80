package com.welsalia.common.data.bean

/** The signed-in user. */
data class AhzyUser(val id: String, val vip: Boolean = false)
