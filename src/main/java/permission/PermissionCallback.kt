package permission

/** The answer to a [PermissionRequest]. */
interface PermissionCallback {
    /** [permissions] were granted; [allGranted] is false when some of the asked ones were not. */
    fun onPermissionResult(permissions: ArrayList<String>, allGranted: Boolean)

    /** [permissions] were refused; [never] is true when the system will not ask again. */
    fun onPermissionDenied(permissions: ArrayList<String>, never: Boolean)
}
