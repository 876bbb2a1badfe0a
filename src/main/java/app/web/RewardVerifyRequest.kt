/*
 * Asks the reward-verify endpoint to check a reward type and amount. On a 200 status the returned
 * RewardVerify goes to a MultiActionTask with action 0 on the MainActivity UI thread. Unlike most
 * sibling requests, it creates no NetworkUtils, so webApp.networkUtils must already be assigned
 * before execute runs.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.RewardVerify
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.RewardVerifyApiResponse
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import r3.e

class RewardVerifyRequest(private val webApp: WebAppInterface, private val rewardType: String, private val rewardNum: String, private val callbackName: String) {
    fun execute() {
        val jsonParams = e()
        jsonParams.j(rewardType, "rewardType")
        jsonParams.j(rewardNum, "rewardNum")
        when (val response =
            webApp.networkUtils.postRequest(
                "/se/rest/user_behavior/reward_verify", jsonParams,
                RewardVerifyApiResponse()
            )
        ) {
            null -> {}
            else -> {
                if (response.status_code == 200) {
                    // The data is cast to RewardVerify rather than m_2; a non-null value of
                    // another type throws ClassCastException.
                    val record = response.data as RewardVerify?
                    val context = webApp.context
                    (context as MainActivity).runOnUiThread(
                        MultiActionTask(
                            webApp,
                            record,
                            callbackName,
                            0
                        )
                    )
                }
            }
        }
    }
}
