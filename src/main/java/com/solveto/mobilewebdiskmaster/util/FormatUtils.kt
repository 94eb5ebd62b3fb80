/*
 * Converts numeric strings for display: one divides a size by 1024 to two decimals, the other
 * tidies the fractional part of a decimal string.
 */
package com.solveto.mobilewebdiskmaster.util

import java.math.BigDecimal

object FormatUtils {
    /**
     * 将大小除以1024，保留两位小数（四舍五入）
     */
    fun formatKb(oldSize: String?): String {
        val n = BigDecimal(oldSize)
        val d = BigDecimal("1024")
        // Scale 2 with half-up rounding always yields two decimals, e.g. "1000" gives 0.9765625,
        // which becomes "0.98", and "2048" gives "2.00"; a null or non-numeric argument makes the
        // BigDecimal constructor throw.
        val size = n.divide(d, 2, BigDecimal.ROUND_HALF_UP).toString()
        return size
    }

    /**
     * 整理小数部分：".0"、".00" 去掉，一位非零小数补成两位
     * @param v1 数字字符串
     * @return 整理后的字符串
     */
    fun trimVersion(v1: String): String {
        var v = v1
        if (v.contains(".")) {
            // Examples: "2.0" becomes "2", "1.5" becomes "1.50", "3.00" becomes "3", while "3.25"
            // or a string without a dot comes back unchanged.
            val numOfZero = parts(v)[1].length
            if (numOfZero == 1) {
                if (parts(v)[1] == "0") {
                    v = parts(v)[0]
                } else {
                    v = "${parts(v)[0]}.${parts(v)[1]}0"
                }
            } else if (numOfZero == 2) {
                if (parts(v)[1] == "00") {
                    v = parts(v)[0]
                }
            }
        }
        return v
    }


    /**
     * 将字符串按"."拆分，并去掉末尾的空串
     */
    private fun parts(v: String): List<String> {
        return v.split(".").dropLastWhile { it.isEmpty() }
    }
}
