/*
 * Submits an invite-reward withdrawal of rewardNum along with the caller's extra JSON string. A
 * new NetworkUtils is installed on webApp, and an e object is filled with the fixed reward type
 * plus the two arguments. Only a 200 status posts a JsCallbackTask with code 7 on the MainActivity
 * UI thread, carrying the returned record; any other outcome posts nothing.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.InviteRewardWithdrawApiResponse
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import u6.m_2
import r3.e

class InviteRewardWithdrawRequest(private val webApp: WebAppInterface, private val rewardNum: String, private val expandJson: String, private val callbackName: String) {
    fun execute() {
        val context = webApp.context
        webApp.networkUtils = NetworkUtils(context)
        val jsonParams = e()
        jsonParams.j("user_invite_reward_withdrawal", "rewardType")
        jsonParams.j(rewardNum, "rewardNum")
        // expandJson is forwarded unchanged as a string under expandJsonStr; it is not parsed
        // here.
        jsonParams.j(expandJson, "expandJsonStr")
        when (val response =
            webApp.networkUtils.postRequest(
                "/se/rest/user_behavior/invite_reward_withdrawal", jsonParams,
                InviteRewardWithdrawApiResponse()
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
                            7
                        )
                    )
                }
            }
        }
    }
}
