/*
 * Drives the object that MainActivity's WebView exposes to its page as Android, with each test
 * talking to a RewardServer that listens on the port of the base_url string, so every call goes
 * through NetworkUtils over HTTP. A login takes the app's own path: a SendAuth answer is handed to
 * WXEntryActivity, whose server call runs on an IO thread, and the token it stores then authorises
 * later calls. Results are checked as the JavaScript handed back to the page under the callback
 * name given, read through pageCall or the WebView's last evaluated script.
 */
package com.solsatia.lingxiliulanqiapp;

import static host.AndroidHost.pageCall;
import static host.AndroidHost.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.solsatia.lingxiliulanqiapp.http.NetworkUtils;
import com.solsatia.lingxiliulanqiapp.test.MainActivity;
import com.solsatia.lingxiliulanqiapp.test.WebAppInterface;
import com.solsatia.lingxiliulanqiapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.LocalDate;

import json.JsonParams;
import model.ResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.RewardServer;

/** The page's bridge calls on the main screen, against the reward server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The local date in year-month-day form, used to ask for records of today only.
     */
    private final String today = LocalDate.now().toString();
    private RewardServer server;
    private ActivityController<MainActivity> main;
    private WebView web;
    private WebAppInterface android;

    @Before
    public void startApp() throws Exception {
        // NetworkUtils joins base_url with each path, so listening on its port makes every call
        // reach this server.
        server = RewardServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        web = main.get().findViewById(R.id.web);
        android = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        // Each test starts with no stored token, so every login below happens inside the test.
        assertFalse(android.isLogin());
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next test can listen on the same port again.
        server.stop();
    }

    /** WeChat answers the login of the user the code names; returns what WXEntryActivity started. */
    private Intent weChatLogin(String code, String state, int errCode) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        // setup() runs onCreate, whose handleIntent call delivers resp to onResp; a cancelled
        // answer finishes at once, a granted one starts wxLogin on an IO thread.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(app, resp)).setup().get();
        // The IO thread posts its result through runOnUiThread, which Robolectric's paused main
        // looper runs only when idled, so the loop idles and sleeps in turns, at most 500 × 20 ms,
        // about ten seconds.
        for (int i = 0; i < 500 && !entry.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(entry.isFinishing());
        // Null when onResp finished without starting MainActivity, as after a cancel or a refused
        // code.
        return shadowOf(entry).getNextStartedActivity();
    }

    private String login(String code) throws InterruptedException {
        // The started intent never reaches the main screen; the bridge still sees the login, since
        // isLogin and getUid read what wxLogin stored.
        weChatLogin(code, "me", BaseResp.ErrCode.ERR_OK);
        return android.getUid();
    }

    @Test
    public void wxLoginWithoutWeChatShowsToast() {
        // No WeChat app is installed under Robolectric, so the bridge answers through the named
        // callback with a toast event.
        android.wxLogin("onEvent", "rewards");
        assertEquals("onEvent('showToast','微信未安装')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void weChatAnswerLogsInAndOpensTheRouteOfTheState() throws Exception {
        Intent opened = weChatLogin("alice", "invite", BaseResp.ErrCode.ERR_OK);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("login", opened.getStringExtra("type"));
        // Delivered as a new intent to the running activity; the state invite selects the invite
        // route.
        main.newIntent(opened);
        assertEquals("file:///android_asset/html/custom-html/index.html#/browser/invite", shadowOf(web).getLastLoadedUrl());
        assertTrue(android.isLogin());
    }

    @Test
    public void cancelledOrRefusedLoginOnlyFinishes() throws Exception {
        // A cancel finishes before any server call; an empty code is refused by the server, so
        // wxLogin returns null and nothing is started.
        assertNull(weChatLogin("alice", "me", BaseResp.ErrCode.ERR_USER_CANCEL));
        assertNull(weChatLogin("", "me", BaseResp.ErrCode.ERR_OK)); // the server refuses an empty code
        assertFalse(android.isLogin());
    }

    @Test
    public void userInfoAfterLoginAndLogoutClearsIt() throws Exception {
        String uid = login("alice");
        assertTrue(android.isLogin());
        assertFalse(uid.isEmpty());
        assertEquals("alice", android.getNickname());
        String headImages = app.getString(R.string.base_url) + "/headimg/";
        // The head image url is base_url, then /headimg/, then the uid.
        assertEquals(headImages + uid, android.getHeadImageUrl());
        // The same code gives back the same uid, not a new user.
        assertEquals(uid, login("alice")); // the same WeChat user again
        String bob = login("bob");
        assertEquals(headImages + bob, android.getHeadImageUrl()); // each user has a url of his own

        // Logging out clears the stored login; the bridge then answers empty strings, not null,
        // and the main screen starts itself again with type loginout.
        android.loginout();
        assertFalse(android.isLogin());
        assertEquals("", android.getUid());
        assertEquals("", android.getHeadImageUrl());
        Intent reopened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("loginout", reopened.getStringExtra("type"));
    }

    @Test
    public void signInAddsGoldOnceADay() throws Exception {
        login("alice");
        // The first sign-in of the day: setCount carries the new totals, then toastClick has an
        // empty text.
        String first = pageCall(web, () -> android.signIn("100", "onEvent"));
        assertTrue(first, first.startsWith("onEvent(\"setCount\",{\"goldAllNum\":100,"));
        assertTrue(first, first.endsWith("onEvent(\"toastClick\",\"\");"));
        // A second sign-in the same day adds nothing: setCount gets null and toastClick carries a
        // message.
        String again = pageCall(web, () -> android.signIn("100", "onEvent"));
        assertEquals("onEvent(\"setCount\",null);onEvent(\"toastClick\",\"即将前往完成任务\");", again);
        String gold = pageCall(web, () -> android.getUserAllGold("onEvent"));
        assertTrue(gold, gold.startsWith("onEvent(\"userGold\",{\"goldAllNum\":100,"));
    }

    @Test
    public void rewardsAddGoldAndCountDownTheirTimes() throws Exception {
        login("alice");
        // The reward itself answers with a toast only; getVideoInfo below reports the totals,
        // quoting its event name with single quotes.
        assertEquals("onEvent(\"showToast\",\"领取成功\")", pageCall(web, () -> android.rewardVerify("ad_video", "50", "onEvent")));
        android.getVideoInfo("onEvent");
        String video = shadowOf(web).getLastEvaluatedJavascript();
        // After the reward and this first video call: 150 gold, 3 times left.
        assertTrue(video, video.startsWith("onEvent('setVideoInfo',{\"data\":{\"goldAllNum\":150,"));
        assertTrue(video, video.contains("\"availbleRewardTimes\":3"));
        String kind = pageCall(web, () -> android.getRewardVerifyList("onEvent"));
        assertTrue(kind, kind.startsWith("onEvent(\"RewardVerifyList\",{") && kind.contains("\"availbleRewardTimes\":3"));
        String kinds = pageCall(web, () -> android.getRewardsList("onEvent"));
        assertTrue(kinds, kinds.contains("\"rewardType\":\"sign_in\"") && kinds.contains("\"rewardType\":\"ad_video\""));

        // Three calls use up the times at 100 gold each, 150 to 450; the fourth finds none.
        for (int i = 0; i < 4; i++) { // the last of five times, then one too many
            android.getVideoInfo("onEvent");
        }
        assertEquals("onEvent('setVideoInfo',{})", shadowOf(web).getLastEvaluatedJavascript()); // no times left
        String gold = pageCall(web, () -> android.getUserAllGold("onEvent"));
        assertTrue(gold, gold.contains("\"goldAllNum\":450,"));
    }

    @Test
    public void withdrawalsTakeGoldAndShowInTheRecordsOfTheirDates() throws Exception {
        login("alice");
        pageCall(web, () -> android.signIn("100", "onEvent"));
        // The sign-in gave 100, so taking 60 leaves 40.
        String taken = pageCall(web, () -> android.withdraw("onEvent", "60", "{\"account\":\"a\"}"));
        assertTrue(taken, taken.startsWith("onEvent(\"withdrawCallback\",{") && taken.contains("\"withdrawalGoldNum\":60,")
                && taken.endsWith("onEvent(\"showToast\",\"领取成功\")"));
        // 41 is one more than the 40 left, so the page gets null and a failure toast.
        String tooMuch = pageCall(web, () -> android.withdraw("onEvent", "41", "{}"));
        assertEquals("onEvent(\"withdrawCallback\",null);onEvent(\"showToast\",\"领取失败\")", tooMuch);

        // Each change of gold is a record with its sign: +100 from sign_in, -60 from the
        // withdrawal.
        String records = pageCall(web, () -> android.getRecordList(today, today, "onEvent"));
        assertTrue(records, records.contains("\"rewardType\":\"sign_in\",\"goldNum\":100")
                && records.contains("\"rewardType\":\"withdrawal\",\"goldNum\":-60"));
        String withdrawals = pageCall(web, () -> android.getWithdrawList(today, today, "onEvent"));
        assertTrue(withdrawals, withdrawals.startsWith("onEvent(\"withdrawList\",[{") && withdrawals.contains("\"price\":0.006"));
        String yesterday = LocalDate.now().minusDays(1).toString();
        // A range of only yesterday holds none of today's records.
        assertEquals("onEvent(\"myList\",[]);", pageCall(web, () -> android.getRecordList(yesterday, yesterday, "onEvent")));
    }

    @Test
    public void inviteCodesRewardTheInviterOnce() throws Exception {
        // A user's uid is also the invite code.
        String alice = login("alice");
        login("bob");
        // Now logged in as bob: an unknown code and his own uid are both refused with null.
        assertEquals("onEvent(\"invite\",null)", pageCall(web, () -> android.userInvite("onEvent", "99999")));
        assertEquals("onEvent(\"invite\",null)", pageCall(web, () -> android.userInvite("onEvent", android.getUid())));
        String invited = pageCall(web, () -> android.userInvite("onEvent", alice));
        assertTrue(invited, invited.contains("\"uid\":\"" + alice + "\""));
        // A second invite of alice by bob is refused.
        assertEquals("onEvent(\"invite\",null)", pageCall(web, () -> android.userInvite("onEvent", alice)));

        String bob = android.getUid();
        // Back as alice, the inviter, to see what she got.
        login("alice");
        String list = pageCall(web, () -> android.getInviteList("onEvent"));
        assertTrue(list, list.contains("\"invitedUid\":\"" + bob + "\""));
        String gold = pageCall(web, () -> android.getUserAllGold("onEvent"));
        assertTrue(gold, gold.contains("\"inviteGoldNum\":1000,\"inviteNum\":1,"));
        // Taking 400 of the 1000 invite gold leaves 600; here the toast comes before the callback.
        String received = pageCall(web, () -> android.withdrawInvite("onEvent", "400", "{}"));
        assertTrue(received, received.startsWith("onEvent(\"showToast\",\"领取成功\");onEvent(\"withdrawInviteCallback\",{")
                && received.contains("\"inviteGoldNum\":600,"));
    }

    @Test
    public void callsWithoutLoginAreRefused() throws Exception {
        // With no stored token the page gets null; the direct call below, sent with no token
        // header, gets status 401.
        assertEquals("onEvent(\"userGold\",null)", pageCall(web, () -> android.getUserAllGold("onEvent")));
        assertEquals(401, new NetworkUtils(app).postRequest("/se/rest/account/account_gold_info", new JsonParams(),
                new TypeToken<ResponseData>() { }).getStatus_code());
    }
}
