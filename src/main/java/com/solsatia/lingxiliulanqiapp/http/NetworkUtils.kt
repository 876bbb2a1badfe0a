package com.solsatia.lingxiliulanqiapp.http

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsatia.lingxiliulanqiapp.R
import json.JsonParams
import java.net.HttpURLConnection
import java.net.URL

/**
 * Calls the reward server (base url: the base_url string) and keeps the login in the app's
 * SharedPreferences. Every call is a JSON POST that carries the stored token.
 */
class NetworkUtils(context: Context) {
    private val TAG = "lx-browser"
    private val baseUrl = context.getString(R.string.base_url)
    private val preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The server's answer with its data read as type, or null when the call fails. */
    fun <T> postRequest(path: String, params: JsonParams, type: TypeToken<T>): ApiResponse<T>? {
        return try {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // With no stored token the header is left out, so the server sees the call as not
            // logged in.
            getToken()?.let { connection.setRequestProperty("token", it) }
            // Kotlin's toByteArray encodes UTF-8, which matches the charset in Content-Type.
            connection.outputStream.use { it.write(params.toJsonString().toByteArray()) }
            // For status 400 and above getInputStream throws, so the error body is read from
            // errorStream. That way it still parses into an ApiResponse with its status code.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val body = stream.bufferedReader().use { it.readText() }
            // T is erased at runtime, so the full ApiResponse<T> type is built from the token for
            // Gson to read data as T.
            val responseType = TypeToken.getParameterized(ApiResponse::class.java, type.type)
            gson.fromJson<ApiResponse<T>>(body, responseType.type)
        } catch (e: Exception) {
            Log.e(TAG, "POST $path failed", e)
            null
        }
    }

    /** Logs in with the code WeChat gave and stores the login; null when the server refuses. */
    fun wxLogin(code: String): LogionResp? {
        val params = JsonParams()
        params.put(code, "code")
        val response = postRequest("/se/rest/user/wx_login", params, object : TypeToken<LogionResp>() {})
        val login = response?.getData()
        // Nothing is stored unless status 200 comes with data, so an earlier login stays as it
        // was.
        if (response?.getStatus_code() != 200 || login == null) {
            return null
        }
        preferences.edit()
            .putString("token", login.token)
            .putString("uid", login.uid)
            .putString("nickname", login.nickname)
            .putString("headimgurl", login.headimgurl)
            .apply()
        return login
    }

    fun getToken(): String? = preferences.getString("token", null)

    fun getUid(): String? = preferences.getString("uid", null)

    fun getNickname(): String? = preferences.getString("nickname", null)

    fun getHeadImageUrl(): String? = preferences.getString("headimgurl", null)

    /**
     * Clears every key in login_info, not only the four that wxLogin writes.
     */
    fun cleanLogiInfo() {
        preferences.edit().clear().apply()
    }
}
