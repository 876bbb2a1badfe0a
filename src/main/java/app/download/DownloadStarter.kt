/*
 * Starts one file download through the system DownloadManager when invoked, after asking for
 * storage permissions. The shared ByteCounter's downloadId is the guard: a positive id stops a
 * second download, and enqueueing stores the new id before a DownloadReceiver for completion
 * broadcasts is registered with that counter.
 */
package app.download

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.tasks.ByteCounter
import app.util.PermissionUtils
import app.util.StringCallback

class DownloadStarter(
    val state: ByteCounter,
    val activity: AppCompatActivity,
    val downloadUrl: String,
    val fileName: String
) : StringCallback {
    override fun invoke(value: String) {
        // Permission requests are asynchronous, so the download below proceeds in the same call
        // whatever the user answers; both requests use code 100.
        if (PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            PermissionUtils.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
        }
        if (PermissionUtils.checkPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            PermissionUtils.requestPermissions(
                activity,
                arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE),
                100
            )
        }
        // A non-zero id means a download is still in progress
        if (this.state.downloadId > 0L) {
            Toast.makeText(this.activity, "正在更新下载中，请勿重复下载！", Toast.LENGTH_SHORT).show()
            return
        }

        // Saves to the public Downloads directory under fileName, shows a notification that stays
        // after completion, and allows metered networks.
        val request = DownloadManager.Request(Uri.parse(this.downloadUrl)).apply {
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                this@DownloadStarter.fileName
            )
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setAllowedOverMetered(true)
            setTitle(this@DownloadStarter.fileName)
            setDescription("请稍后...")
        }
        // Storing the enqueue id makes any later call return early at the check above until the id
        // is changed elsewhere.
        this.state.downloadId =
            (this.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                .enqueue(request)
        // A new receiver is registered on each started download.
        this.activity.registerReceiver(
            DownloadReceiver(this.state),
            IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
            2
        )
        Toast.makeText(this.activity, "开始下载！", Toast.LENGTH_SHORT).show()
    }
}
