/*
 * Loads the reward list with a bodiless POST and returns it to the page's JavaScript on the UI
 * thread.
 */
package app.web

import com.solsatia.lingxiliulanqiapp.http.ApiResponse
import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface
import com.google.gson.reflect.TypeToken

class RewardsListCoroutine(private val owner: WebAppInterface, private val callback:String) {

    fun invokeSuspend() {
         run {
            // Replaces owner.networkUtils with a fresh instance on every call before the request.
            owner.networkUtils = NetworkUtils(owner.context)
            val path = "/rest/user/get_reward_list"

            val res = owner.networkUtils.postRequest(path,null,object :
                TypeToken<ApiResponse<MutableList<RewardInfo>>>(){})

            if(res != null && res.status_code == 200)
            {
                val data = res.data
                // the whole list goes to the page, as WebAppInterface.getRewardsList sends it
                (owner.context as MainActivity).runOnUiThread {
                    // With callback cb and data [] the page runs cb("RewardsList",[]) followed by
                    // a semicolon; only a present response with status 200 reaches here,
                    // everything else goes to DispatchTask.
                    owner.webView.evaluateJavascript("$callback(\"RewardsList\"," + owner.gson.toJson(data) + ");", null)
                }
            }
            else{
                // a failed request shows the server's message on the page
                (owner.context as MainActivity).runOnUiThread(DispatchTask(res, 0, owner))
            }
        }


    }

}
