package com.solveto.mobilewebdiskmaster.data

/**
 * The one place for the server addresses. Defaults come from system properties ("disk.server",
 * "disk.oss", "disk.bucket"), so the run command and the tests point the app at the server
 * stand-in; an empty OSS endpoint or page address follows baseUrl.
 */
object AppSettings {
    var baseUrl: String = System.getProperty("disk.server") ?: "http://127.0.0.1:18080/"
    var ossEndpoint: String = System.getProperty("disk.oss") ?: ""
        get() = field.ifEmpty { baseUrl.trimEnd('/') }
    var ossBucket: String = System.getProperty("disk.bucket") ?: "disk-bucket"
    var userUrl: String = ""
        get() = field.ifEmpty { baseUrl + "page/user.html" }
    var privacyUrl: String = ""
        get() = field.ifEmpty { baseUrl + "page/privacy.html" }
}
