/*
 * Fetches withdrawal records between beginDs and endDs after installing a new NetworkUtils on
 * webApp. On a 200 status the returned list is posted to an InviteListTask with code 3 on the
 * MainActivity UI thread. A null response or any other status posts nothing.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import com.solsatia.lingxiliulanqiapp.test.WithdrawListApiResponse
import r3.e

class WithdrawListRequest(private val webApp: WebAppInterface, private val beginDs: String, private val endDs: String, private val callbackName: String) {
    fun execute() {
        val context = webApp.context
        webApp.networkUtils = NetworkUtils(context)
        val jsonParams = e()
        jsonParams.j(beginDs, "beginDs")
        jsonParams.j(endDs, "endDs")
        when (val response =
            webApp.networkUtils.postRequest(
                "/se/rest/user_behavior/user_withdrawal_records", jsonParams,
                WithdrawListApiResponse()
            )
        ) {
            null -> {}
            else -> {
                if (response.status_code == 200) {
                    // The data is taken as a list of unchecked element type, and a null list is
                    // passed on as null.
                    val records = response.data as List<*>?
                    (context as MainActivity).runOnUiThread(InviteListTask(webApp, records, callbackName, 3))
                }
            }
        }
    }
}
