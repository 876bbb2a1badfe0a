package com.solsatia.lingxiliulanqiapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.test.MainActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * WeChat answers the app here (the WeChat SDK asks for this name). A granted login sends its code
 * to the server, stores the user and reopens MainActivity on the route named by the state.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivity.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so intent afterwards gives the newest answer, not the one
        // that started the activity.
        setIntent(intent)
        MainActivity.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A cancelled or refused answer, or one that is not a login, only closes this screen.
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish()
            return
        }
        // The server call must not run on the main thread, so it goes to IO. Starting the activity
        // and finishing then go back to the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            val login = NetworkUtils(this@WXEntryActivity).wxLogin(resp.code)
            runOnUiThread {
                if (login != null) {
                    val intent = Intent(this@WXEntryActivity, MainActivity::class.java)
                    intent.putExtra("type", "login")
                    intent.putExtra("state", resp.state)
                    startActivity(intent)
                }
                // Runs whether or not the login succeeded, so this screen never stays open.
                finish()
            }
        }
    }
}
