/*
 * Bridges a WebView page to native Android features. Page script calls the @JavascriptInterface
 * methods, and most of them start a Dispatchers.IO coroutine that posts a JsonParams body through
 * networkUtils. The reply's data is turned into JSON with Gson and sent back to the page by
 * calling its global function named by callback, through evaluateJavascript on MainActivity's UI
 * thread. networkUtils is lateinit and only rewardVerify() and isLogin() assign it here, so one of
 * them or outside code must run before the other network methods. The update flow shares
 * downloadId between downloadApk, requestDownloadApk, its completion receiver and retryDownloadApk
 * to block duplicate downloads.
 */
package com.solsatia.lingxiliulanqiapp.test

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.solsatia.lingxiliulanqiapp.http.ApiResponse
import com.solsatia.lingxiliulanqiapp.http.InviteList
import com.solsatia.lingxiliulanqiapp.http.NetworkUtils
import com.solsatia.lingxiliulanqiapp.http.RecordList
import com.solsatia.lingxiliulanqiapp.http.RewardList
import com.solsatia.lingxiliulanqiapp.http.RewardVerify
import com.solsatia.lingxiliulanqiapp.http.WithdrawList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendAuth

import java.io.File

import json.JsonParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import model.ResponseData

class WebAppInterface(private val context: Context, @JvmField val webView: WebView) {
    private val TAG = "lx-browser"
    /**
     * Any method that reads this before it is assigned throws
     * UninitializedPropertyAccessException. Each call to rewardVerify() or isLogin() replaces it
     * with a new NetworkUtils.
     */
    lateinit var networkUtils:NetworkUtils
    /**
     * Shared Gson that turns response data into a JSON literal spliced into callback scripts;
     * toJson(null) yields the text null, so the page gets null on failure.
     */
    val gson = Gson()

    @JavascriptInterface
    fun getNickname(): String {
        // Elvis to empty string so the page gets a string even when no nickname is stored.
        return networkUtils.getNickname()?:""
    }

    @JavascriptInterface
    fun getUid() :String{
        return networkUtils.getUid()?:""

    }

    @JavascriptInterface
    fun getHeadImageUrl():String{
        return networkUtils.getHeadImageUrl()?:""
    }

    @JavascriptInterface
    fun getStatusBarHeight():Float{
        // The cast requires the context to be a MainActivity; any other context throws
        // ClassCastException here.
        val resources=  (context as MainActivity).applicationContext.resources
        // Looks up the platform's own status_bar_height dimension by name; resourceId is 0 when
        // the platform has none.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = if (resourceId > 0) {
            context.applicationContext.resources.getDimensionPixelSize(resourceId)
        } else {
            // 如果无法获取状态栏高度，使用默认值
            0
        }
        val density = context.resources.displayMetrics.density
        // Int divided by Float gives a Float in dp, so the page can use it as CSS pixels, e.g. 63
        // px at density 2.625 gives 24.0; with no resource the result is 0.0.
        return height/density
    }

    @JavascriptInterface
    fun handleTabLayoutVisible(isVisible:Boolean){
        (context as MainActivity).runOnUiThread {
        }
    }

    /**
     * 获取广告奖励认证
     */
    @JavascriptInterface
    fun rewardVerify(rewardType:String,rewardNum:String,callback:String){
        // postRequest blocks, so it runs on Dispatchers.IO; GlobalScope ties the job to no
        // lifecycle, so it finishes even if the page is gone.
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user_behavior/reward_verify"
            val map = JsonParams()
            // Every put in this file passes the value first and the key second.
            map.put(rewardType, "rewardType")
            map.put(rewardNum, "rewardNum")
            val apiResponse = networkUtils.postRequest<RewardVerify>(path, map,
                object :
                    TypeToken<RewardVerify>() {})
            // Only the presence of data decides the message; a null response and a response with
            // null data both report failure.
            val msg = if (apiResponse?.getData() != null) "领取成功" else "领取失败"
            // Builds a script such as cb("showToast","...") that calls the page function named by
            // callback with an action name and one argument.
            val jsCode="$callback(\"showToast\",\"$msg\")"
            // WebView 只能在 UI 线程调用
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun wxLogin(callback:String,state:String) {
        // Checks for the messaging app first; callback is only used for the not-installed toast,
        // not for the login result.
        val ret = MainActivity.wxApi.isWXAppInstalled
        if(!ret){
            (context as MainActivity).runOnUiThread {
                // The companion helper calls evaluateJavascript directly, which is why it is
                // wrapped in runOnUiThread.
                showWxNotInstalledToast(this, callback)
            }
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // state is passed through unchanged so the auth reply can be matched to this request.
        req.state = state

        MainActivity.wxApi.sendReq(req)
    }

    @JavascriptInterface
    fun getUserAllGold(callback: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/account/account_gold_info"
            val map = JsonParams()
            val apiResponse = networkUtils.postRequest<ResponseData>(path, map,
                object :
                    TypeToken<ResponseData>() {})
            // The page receives the action "userGold" and the data, e.g. cb("userGold",{...}), or
            // cb("userGold",null) when the request fails.
            val jsCode= "$callback(\"userGold\","+gson.toJson(apiResponse?.getData())+")"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }
    @JavascriptInterface
    fun getRecordList(beginDs:String,endDs:String,callback: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/wallet/goldBillList"
            val map = JsonParams()
            map.put(beginDs, "beginDs")
            map.put(endDs, "endDs")
            // types is fixed to "1" for this bill list; only the date range comes from the page.
            map.put("1", "types")
            // The anonymous TypeToken subclass keeps the full generic List<RecordList> type, which
            // Gson needs to build typed elements instead of plain maps.
            val apiResponse = networkUtils.postRequest<List<RecordList>>(path, map,
                object :
                    TypeToken<List<RecordList>>() {})
            val jsCode= "$callback(\"myList\","+gson.toJson(apiResponse?.getData())+");"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }

    }

    @JavascriptInterface
    fun getWithdrawList(beginDs:String,endDs:String,callback: String){
        GlobalScope.launch(Dispatchers.IO) {
            // Same flow as getRecordList, but a different bill path and no types filter.
            val path = "/se/rest/wallet/goldMoneyBillList"
            val map = JsonParams()
            map.put(beginDs, "beginDs")
            map.put(endDs, "endDs")
            val apiResponse = networkUtils.postRequest<List<WithdrawList>>(path, map,
                object :
                    TypeToken<List<WithdrawList>>() {})
            val jsCode= "$callback(\"withdrawList\","+gson.toJson(apiResponse?.getData())+");"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun getInviteList(callback: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user/friend/invite_list"
            val map = JsonParams()
            // Posts an empty body; the server works out the user on its own side.
            val apiResponse = networkUtils.postRequest<List<InviteList>>(path, map,
                object :
                    TypeToken<List<InviteList>>() {})
            val jsCode= "$callback(\"inviteList\","+gson.toJson(apiResponse?.getData())+");"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }

    }

    @JavascriptInterface
    fun getRewardVerifyList(callback: String){
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user_behavior/reward_list"
            val map = JsonParams()
            // Filters the reward list to the ad_video type and reads it as ResponseData;
            // getRewardsList calls the same path without a filter and reads a List<RewardList>.
            map.put("ad_video","rewardType")
            val apiResponse = networkUtils.postRequest<ResponseData>(path, map,
                object :
                    TypeToken<ResponseData>() {})
            val jsCode= "$callback(\"RewardVerifyList\","+gson.toJson(apiResponse?.getData())+");"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun getRewardsList(callback:String){
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user_behavior/reward_list"
            val map = JsonParams()
            val apiResponse = networkUtils.postRequest<List<RewardList>>(path, map,
                object :
                    TypeToken<List<RewardList>>() {})
            val jsCode= "$callback(\"RewardsList\","+gson.toJson(apiResponse?.getData())+");"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    /**
     * Synchronous variant: claims a fixed ad_video reward of 100 and returns the raw response on
     * the caller's thread. getVideoInfo uses it directly.
     */
    @JavascriptInterface
    fun rewardVerify():ApiResponse<ResponseData>?{
        // Assigning here also sets up networkUtils for the async methods that read the lateinit
        // field.
        networkUtils= NetworkUtils(context)
        var rewardType="ad_video"
        var rewardNum="100"
        val map = JsonParams()
        map.put(rewardType, "rewardType")
        map.put(rewardNum, "rewardNum")
        return networkUtils.postRequest<ResponseData>("/se/rest/user_behavior/reward_verify",map,
            object :
                TypeToken<ResponseData>() {})
    }

    @JavascriptInterface
    fun getVideoInfo(callback:String){
        // This blocks the calling bridge thread until the request finishes; only then does the
        // result move to the UI thread, where evaluateJavascript has to run.
        val data = rewardVerify()?.getData()

            (context as MainActivity).runOnUiThread {
                // sendVideoInfoToWeb wraps data under the key "data" before calling the page's
                // setVideoInfo action.
                sendVideoInfoToWeb(data,callback,this)
            }

    }
    @JavascriptInterface
    fun signIn(rewardNum:String,callback: String){
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user_behavior/sign_in"
            val map = JsonParams()
            val rewardType="sign_in"
            map.put(rewardType, "rewardType")
            map.put(rewardNum, "rewardNum")
            val apiResponse = networkUtils.postRequest<ResponseData>(path, map,
                object :
                    TypeToken<ResponseData>() {})
            val data = apiResponse?.getData()
            // The prompt stays only on failure; on success msg is cleared, and toastClick is still
            // called, with an empty string.
            var msg="即将前往完成任务"
            if(data!=null){
                msg=""
            }
            // Both calls share one script so they run in order: setCount with the data or null
            // first, then toastClick with the message.
            val jsCode= "$callback(\"setCount\","+gson.toJson(data)+");"+
                        "$callback(\"toastClick\",\"$msg\");"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun getVersionInfo():String{
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        return try {
             // versionName is the manifest's version string; a missing package gives an empty
             // string instead.
             packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    @JavascriptInterface
    fun isLatestVersion(): Int {

        return 1
    }

    @JavascriptInterface
    fun downloadApk(downloadUrl: String) {
        // 申请权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission requests are asynchronous, so the method goes on at once without waiting
            // for the user; both requests use request code 100.
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100);
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE), 100);
        }
        // A positive downloadId means an enqueued download has not reported completion yet, so a
        // second request only shows a toast.
        if (downloadId>0){
            Toast.makeText(context, "正在更新下载中，请勿重复下载！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Fixed public Downloads path; requestDownloadApk's destination and installApk use the
        // same name, and all three must stay in sync.
        val apkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "灵汐浏览器_.apk")

        // An existing file gets a dialog: install it as it is, or delete it and download again.
        if (apkFile.exists()) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle("安装包已存在")
            builder.setMessage("安装包已下载至‘下载管理’，是否直接安装？")
            builder.setPositiveButton(
                "直接安装"
            ) { dialog: DialogInterface?, which: Int -> installApk(this@WebAppInterface.context) }
            builder.setNegativeButton(
                "重新下载"
            ) { dialog: DialogInterface?, which: Int -> retryDownloadApk(apkFile, downloadUrl) }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        } else {
            requestDownloadApk(this@WebAppInterface.context, downloadUrl)
        }

    }

    /**
     * Id of the download in progress, or 0 when idle; downloadApk treats any positive value as
     * busy.
     */
    var downloadId: Long = 0
    /**
     * Set to the id of a download that completed successfully.
     */
    var downloadStatusId:Long=0
    fun requestDownloadApk(context: Context, downloadUrl: String) {
        // 创建下载请求
        val url: Uri = Uri.parse(
            downloadUrl
        )
        val request = DownloadManager.Request(url)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "灵汐浏览器_.apk")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setAllowedOverMetered(true)
        request.setTitle("灵汐浏览器") // 设置下载标题
        request.setDescription("请稍后...") // 设置下载描述

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns at once; completion is reported by the broadcast registered below.
        downloadId = downloadManager.enqueue(request)

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // A new receiver is registered for each download, with RECEIVER_EXPORTED so the system
        // download service can deliver to it; it unregisters itself once downloadId is back to 0.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Falls back to -1 when the extra is missing, which cannot equal downloadId, since
                // downloadId is 0 or an enqueued id.
                val id: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // The completion broadcast also fires on failure and cancel, so the status row is
                // checked before anything is installed.
                if (id == downloadId && isDownloadSuccessful(downloadManager, id)) {
                    downloadStatusId = id
                    downloadManager.getUriForDownloadedFile(downloadId)

                    // Cleared before installing so a later downloadApk call is not blocked.
                    downloadId=0
                    // 安装 APK 文件
                    installApk(context)
                } else if (id == downloadId) {
                    // 下载失败或已取消，允许重新下载
                    downloadId = 0
                }
                // 本次下载已结束，注销接收器
                if (downloadId == 0L) {
                    // Broadcasts for other ids leave downloadId unchanged and keep the receiver
                    // registered.
                    context.unregisterReceiver(this)
                }
            }
        }, filter, Context.RECEIVER_EXPORTED)
        Toast.makeText(context, "开始下载更新！", Toast.LENGTH_SHORT).show()
    }

    /**
     * True only when the query finds a row whose status is STATUS_SUCCESSFUL; a null cursor or an
     * empty result counts as failure, and use closes the cursor.
     */
    private fun isDownloadSuccessful(downloadManager: DownloadManager, id: Long): Boolean {
        val query = DownloadManager.Query().setFilterById(id)
        return downloadManager.query(query)?.use { cursor ->
            cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        } ?: false
    }

    /**
     * Parses the archive's manifest and compares its package name with this app's; a file that
     * cannot be parsed gives null info and so false.
     */
    private fun isOwnPackageArchive(context: Context, apkFile: File): Boolean {
        val info = context.packageManager.getPackageArchiveInfo(apkFile.path, 0)
        return info?.packageName == context.packageName
    }
    /**
     * Opens the system installer only when the fixed file exists and its package name matches this
     * app.
     */
    @JavascriptInterface
    fun installApk(context: Context) {
        val apkFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "灵汐浏览器_.apk")
        if (!apkFile.exists()) {
            Log.e("InstallError", "APK file does not exist!")
            return
        }
        if (!isOwnPackageArchive(context, apkFile)) {
            Log.e("InstallError", "APK package does not match!")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority is packageName plus ".fileprovider"; it must match the declared provider,
        // or getUriForFile throws IllegalArgumentException.
        val apkUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        // NEW_TASK is needed because the context may not be an Activity, for example the
        // receiver's context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Gives the installer read access to the content URI for this one intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
    /**
     * Deletes the old file so the fixed name installApk reads is free, resets the busy marker,
     * then enqueues a new download.
     */
    private fun retryDownloadApk(apkFile: File, downloadUrl: String){
        apkFile.delete()
        downloadId=0
        requestDownloadApk(context, downloadUrl)
    }

    @JavascriptInterface
    fun copyToClipboard(dataUrl:String) {

        // Keeps the part after the first comma of a data URL, e.g. data:image/png;base64,AAAA
        // gives AAAA; a string with no comma is used whole.
        val newBase64=dataUrl.substringAfter(",")
        // 将 base64 字符串转换为字节数组
        val imageBytes = Base64.decode(newBase64, Base64.DEFAULT)
        // 将字节数组转换为 Bitmap
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard carries a content URI, not image bytes, so the bitmap is first saved to
        // the media store and that entry's URI is copied.
        val uri = Uri.parse(
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                "Canvas Image",
                null
            ) ?: return // 图片无法解码或相册写入失败
        )
        // newUri asks the content resolver for the URI's MIME type so paste targets know it is an
        // image.
        val clip = ClipData.newUri(context.contentResolver, "Image", uri)
        clipboard.setPrimaryClip(clip)
    }

    @JavascriptInterface
    fun copyText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    @JavascriptInterface
    fun isLogin(): Boolean {
        // Also sets up networkUtils, so a page that calls isLogin first makes the async methods
        // usable.
        networkUtils= NetworkUtils(context)
        // Login is judged only by getToken returning a non-null value.
        var token=networkUtils.getToken()
        var iLogin=false
        if(token!=null){
            iLogin=true
        }
        return iLogin
    }

    @JavascriptInterface
    fun userInvite(callback:String,inviteUid:String){
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user/friend/input_invite_code"
            val map = JsonParams()
            map.put(inviteUid, "inviteUid")
            val apiResponse = networkUtils.postRequest<ResponseData>(path, map,
                object :
                    TypeToken<ResponseData>() {})
            val jsCode= "$callback(\"invite\","+gson.toJson(apiResponse?.getData())+")"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun withdrawInvite(callback:String,rewardNum:String,expandJsonStr:String){
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user_behavior/invite_receive"
            val map = JsonParams()
            map.put(rewardNum, "rewardNum")
            map.put(expandJsonStr, "expandJsonStr")
            val apiResponse = networkUtils.postRequest<ResponseData>(path, map,
                object :
                    TypeToken<ResponseData>() {})
            val msg = if (apiResponse?.getData() != null) "领取成功" else "领取失败"
            // Runs the toast first, then withdrawInviteCallback with the data or null.
            val jsCode= "$callback(\"showToast\",\"$msg\");$callback(\"withdrawInviteCallback\","+gson.toJson(apiResponse?.getData())+")"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun withdraw(callback:String,rewardNum:String,expandJsonStr:String){
        GlobalScope.launch(Dispatchers.IO) {
            val path = "/se/rest/user_behavior/withdrawal"
            val map = JsonParams()
            map.put(rewardNum, "rewardNum")
            map.put(expandJsonStr, "expandJsonStr")
            val apiResponse = networkUtils.postRequest<ResponseData>(path, map,
                object :
                    TypeToken<ResponseData>() {})
            val msg = if (apiResponse?.getData() != null) "领取成功" else "领取失败"
            // Order is the reverse of withdrawInvite: withdrawCallback runs before the toast.
            val jsCode= "$callback(\"withdrawCallback\","+gson.toJson(apiResponse?.getData())+");"+"$callback(\"showToast\",\"$msg\")"
            (context as MainActivity).runOnUiThread {
                webView.evaluateJavascript(jsCode,null)
            }
        }
    }

    @JavascriptInterface
    fun loginout() {
        // Clears the stored login data on the bridge thread; only the activity restart moves to
        // the UI thread.
        networkUtils.cleanLogiInfo()
        (context as MainActivity).runOnUiThread {
            logoutToMainActivity(this)
        }
    }

    /**
     * Helpers take the WebAppInterface explicitly because companion members cannot reach instance
     * fields; callers must run them on the UI thread.
     */
    companion object{
        private fun sendVideoInfoToWeb(
            data: ResponseData?, callback: String, webAppInterface: WebAppInterface
        ) {
            val map = JsonParams()
            map.put(data,"data")
            // Uses single quotes around the action name; the argument is the JSON text from
            // JsonParams.
            val jsCode = "$callback('setVideoInfo',${map.toJsonString()})"
            webAppInterface.webView.evaluateJavascript(jsCode,null)
        }

        private fun logoutToMainActivity(webAppInterface: WebAppInterface) {
            val intent = Intent(webAppInterface.context, MainActivity::class.java)
            intent.putExtra("type", "loginout") // 传递字符串参数
            webAppInterface.context.startActivity(intent)
        }

        @JvmStatic
        fun showWxNotInstalledToast(
            webAppInterface: WebAppInterface, callback: String
        ) {
            val jsCode = "$callback('showToast','微信未安装')"
            webAppInterface.webView.evaluateJavascript(jsCode, null)
        }
    }

    /**
     * On Android 11 and later, without all-files access, opens this app's page in the access
     * settings; on older versions, or once access is granted, it does nothing.
     */
    private fun requestManageAllFilesPermission(context: Context){
        //检查是否是安卓11 之后的版本，且尚未获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            //重定向到设置界面
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            // The package: scheme picks this app's entry on that settings screen.
            val uri = Uri.parse("package:" + context.getPackageName())
            intent.setData(uri)
            context.startActivity(intent)
        }
    }

    /**
     * Confirm calls finishAffinity, which closes this activity and those below it in the task with
     * the same affinity; Cancel only dismisses the dialog.
     */
    private fun showAlertDialog(context: Context, activity: Activity) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle("该应用正在下载中")
        builder.setMessage("该应用正在下载中")
        builder.setPositiveButton(
            "确认"
        ) { dialog: DialogInterface?, which: Int -> activity.finishAffinity() }
        builder.setNegativeButton(
            "取消"
        ) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
