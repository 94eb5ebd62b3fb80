/*
 * Builds MyApi with Retrofit over one OkHttp client, converting bodies with Gson. The client's
 * interceptor appends one line per request to the log file, ending in the status code or the IO
 * error.
 */
package com.solveto.mobilewebdiskmaster.data.net

import com.solveto.mobilewebdiskmaster.data.AppSettings
import logfile.LogFileAction
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Builds the app's MyApi on AppSettings.baseUrl; every request is logged to the HTTP log file. */
object ApiFactory {

    fun create(): MyApi {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // The prefix is built before proceeding so both outcomes share it, e.g. the time, then
            // GET .../api/oss/token -> 200.
            val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()) + " ${request.method} ${request.url} -> "
            val response = try {
                chain.proceed(request)
            } catch (e: IOException) {
                LogFileAction.append(line + e)
                // Rethrown so the suspend call still fails after logging.
                throw e
            }
            LogFileAction.append(line + response.code)
            response
        }).build()
        return Retrofit.Builder()
            .baseUrl(AppSettings.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MyApi::class.java)
    }
}
