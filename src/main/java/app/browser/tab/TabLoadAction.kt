/*
 * Loads content into a WebView according to a numeric kind chosen at construction, with an untyped
 * payload cast to whatever that kind expects; the secondary constructors fix kinds 0, 3 and 4,
 * while kinds 1 and 2 need the primary constructor.
 */
package app.browser.tab

import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import app.prefs.AppPrefs
import app.tasks.AppExecutors
import app.web.MultiActionTask

open class TabLoadAction(
    val kind: Int,
    val payload: Any?
) : TabCreator {

    constructor(bundle: Bundle) : this(0, bundle)

    constructor(resultMessage: Message) : this(3, resultMessage)

    constructor(url: String) : this(4, url)

    override fun load(view: WebView, extras: LinkedHashMap<String, String>) {
        when (this.kind) {
            0 -> (this.payload as Bundle).let(view::restoreState)
            1 -> {
                // The saved start page URL is used only when start_page is non-zero and the URL is
                // non-empty; otherwise, e.g. start_page 0, the result is about:bookmarks and
                // loading is delegated to the payload TabLoadAction.
                val startPage = (AppPrefs.prefs.getInt("start_page", 0)
                    .takeIf { it != 0 }
                    ?.let { AppPrefs.prefs.getString("start_page_url", "") }
                    ?.takeIf { it.isNotEmpty() }) ?: "about:bookmarks"
                (if (startPage == "about:bookmarks") {
                    this.payload as TabLoadAction
                } else {
                    TabLoadAction(startPage)
                }).load(view, extras)
            }
            2 -> AppExecutors.ioExecutor.execute(
                MultiActionTask(this, view, extras, 4)
            )
            3 -> (this.payload as Message).let {
                (it.obj as WebView.WebViewTransport).webView = view
                it.sendToTarget()
            }
            else -> view.loadUrl(this.payload as String, extras)
        }
    }
}
