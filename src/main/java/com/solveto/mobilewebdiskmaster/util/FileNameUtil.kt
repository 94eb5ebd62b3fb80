package com.solveto.mobilewebdiskmaster.util

/**
 * Splits a file name at its last dot: "report.pdf" -> "report" and "pdf"; a name without a dot
 * is all base name and has an empty suffix.
 */
object FileNameUtil {

    fun baseName(name: String): String = name.substringBeforeLast(".")

    fun suffix(name: String): String = name.substringAfterLast(".", "")

    fun nameWithoutSuffix(name: String) = baseName(name)

    fun suffixOf(name: String) = suffix(name)
}
