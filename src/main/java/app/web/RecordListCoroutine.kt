/*
 * Requests the user's reward records between two dates and passes the list to the page's
 * JavaScript on the UI thread. The dates travel in a JsonBuilder under the labels beginDs and
 * endDs; success needs a non-null response with status 200, and any other outcome, a null response
 * included, goes to DispatchTask on the UI thread.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.ApiResponse
import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import com.google.gson.reflect.TypeToken
import json.JsonBuilder
import model.RewardRecord

class RecordListCoroutine(
    private val owner: WebAppInterface,
    private val beginDate: String,
    private val endDate: String,
    private val callback: String
) {

    fun invokeSuspend() {
        run {
            // A fresh NetworkUtils replaces the one on owner each call, so other users of
            // owner.networkUtils see this instance afterward.
            owner.networkUtils = NetworkUtils(owner.context)
            val path = "/se/rest/user_behavior/user_reward_records"
            val params = JsonBuilder().apply {
                put(beginDate, "beginDs")
                put(endDate, "endDs")
            }

            val res = owner.networkUtils.postRequest(
                path,
                params,
                object : TypeToken<ApiResponse<MutableList<RewardRecord>>>() {})

            if (res != null && res.status_code == 200) {
                val data = res.data
                // the whole list goes to the page, as WebAppInterface.getRecordList sends it
                (owner.context as MainActivity).runOnUiThread {
                    owner.webView.evaluateJavascript("$callback(\"myList\"," + owner.gson.toJson(data) + ");", null)
                }
            } else {
                // a failed request shows the server's message on the page
                (owner.context as MainActivity).runOnUiThread(DispatchTask(res, 0, owner))
            }
        }

    }

}
