package util

/** The app's toast under another build name: see [toast.ToastUtil]. */
typealias ToastUtil = toast.ToastUtil
