/*
 * Posts an invite uid to the user-invite endpoint and reports the outcome to the callback named by
 * callbackName. execute installs a fresh NetworkUtils on webApp, builds the e parameter object and
 * sends it. It then posts a JsCallbackTask on the MainActivity UI thread with code 4 on a 200
 * status, or code 5 for any other status or a null response.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.InviteApiResponse
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import u6.m_2
import r3.e

class InviteRequest(private val webApp: WebAppInterface, private val inviteUid: String, private val callbackName: String) {
    fun execute() {
        val context = webApp.context
        // Replaces the NetworkUtils webApp held, so later requests sharing this webApp use this
        // instance.
        webApp.networkUtils = NetworkUtils(context)
        val jsonParams = e()
        jsonParams.j(inviteUid, "inviteUid")
        when (val response =
            webApp.networkUtils.postRequest(
                "/se/rest/user_behavior/user_invite", jsonParams,
                InviteApiResponse()
            )) {
            null -> {
                (context as MainActivity).runOnUiThread(JsCallbackTask(webApp, null, callbackName, 5))
            }
            else -> {
                if (response.status_code == 200) {
                    // A null data value is passed on as a null record; non-null data that is not
                    // an m_2 throws ClassCastException.
                    val record = response.data as m_2?
                    (context as MainActivity).runOnUiThread(JsCallbackTask(webApp, record, callbackName, 4))
                } else {
                    // Failure payload is still handed to the callback
                    val record = response.data as m_2?
                    (context as MainActivity).runOnUiThread(JsCallbackTask(webApp, record, callbackName, 5))
                }
            }
        }
    }
}
