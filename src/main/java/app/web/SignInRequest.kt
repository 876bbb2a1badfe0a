/*
 * Claims today's sign-in reward of rewardNum and reports the result to the callback named by
 * callbackName. It reuses the NetworkUtils already on webApp and posts to the shared reward
 * endpoint with a fixed reward type. A 200 status posts a JsCallbackTask with code 3, while a null
 * response or any other status posts a SignInTask that receives only the callback name, not a
 * record.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.SignInApiResponse
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import u6.m_2
import r3.e

class SignInRequest(private val webApp: WebAppInterface, private val rewardNum: String, private val callbackName: String) {
    fun execute() {
        val jsonParams = e()
        jsonParams.j("today_sign_in", "rewardType")
        jsonParams.j(rewardNum, "rewardNum")
        when (val response =
            webApp.networkUtils.postRequest(
                "/se/rest/user_behavior/reward", jsonParams,
                SignInApiResponse()
            )
        ) {
            null -> {
                val context = webApp.context
                (context as MainActivity).runOnUiThread(SignInTask(webApp, callbackName))
            }
            else -> {
                if (response.status_code == 200) {
                    val record = response.data as m_2?
                    val context = webApp.context
                    (context as MainActivity).runOnUiThread(
                        JsCallbackTask(
                            webApp,
                            record,
                            callbackName,
                            3
                        )
                    )
                    // Returning here stops the fallback SignInTask below from also being posted
                    // after a success.
                    return
                }
                val context = webApp.context
                (context as MainActivity).runOnUiThread(SignInTask(webApp, callbackName))
            }
        }
    }
}
