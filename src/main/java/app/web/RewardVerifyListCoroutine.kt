/*
 * Asks the server for the reward verification result, sending rewardNum as 100, and reports back
 * to the page on the UI thread. The response is typed as a single RewardRecord, not a list, and on
 * status 200 is given to JsResultTask with the callback name and 1 as its last argument; a null or
 * non-200 response goes to DispatchTask instead.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.ApiResponse
import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import com.google.gson.reflect.TypeToken
import json.JsonBuilder
import model.RewardRecord

class RewardVerifyListCoroutine(
    private val owner: WebAppInterface, private val callback: String)
{

    fun invokeSuspend() {
         run {
            owner.networkUtils = NetworkUtils(owner.context)
            val path = "/se/rest/user_behavior/reward_verify_list"
             val params = JsonBuilder().apply {
                 put(100, "rewardNum")
             }

            val res = owner.networkUtils.postRequest(path,params,object :
                TypeToken<ApiResponse<RewardRecord>>(){
            })
                if(res != null && res.status_code == 200)
                 {
                    val data = res.data
                    (owner.context as MainActivity).runOnUiThread(
                        JsResultTask(owner, data, callback, 1)
                    )
                }
                else
                {
                    // a failed request shows the server's message on the page
                    (owner.context as MainActivity).runOnUiThread(DispatchTask(res, 0, owner))
                }

        }

    }

}
