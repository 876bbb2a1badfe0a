/*
 * Requests a plain reward withdrawal, following the same steps as the invite-reward withdrawal but
 * with its own reward type, endpoint and callback code 6. It installs a fresh NetworkUtils on
 * webApp and sends rewardType, rewardNum and expandJsonStr. A JsCallbackTask is posted on the
 * MainActivity UI thread only when the status code is 200.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.RewardWithdrawApiResponse
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import u6.m_2
import r3.e

class RewardWithdrawRequest(private val webApp: WebAppInterface, private val rewardNum: String, private val expandJson: String, private val callbackName: String) {
    fun execute() {
        val context = webApp.context
        webApp.networkUtils = NetworkUtils(context)
        val jsonParams = e()
        // The reward type is fixed by this class, so callers choose only the amount and the extra
        // JSON.
        jsonParams.j("user_reward_withdrawal", "rewardType")
        jsonParams.j(rewardNum, "rewardNum")
        jsonParams.j(expandJson, "expandJsonStr")
        when (val response =
            webApp.networkUtils.postRequest(
                "/se/rest/user_behavior/reward_withdrawal", jsonParams,
                RewardWithdrawApiResponse()
            )
        ) {
            null -> {}
            else -> {
                if (response.status_code == 200) {
                    val record = response.data as m_2?
                    (context as MainActivity).runOnUiThread(
                        JsCallbackTask(
                            webApp,
                            record,
                            callbackName,
                            6
                        )
                    )
                }
            }
        }
    }
}
