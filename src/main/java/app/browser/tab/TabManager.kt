/*
 * Keeps a list of tabs and the selected one, creates and closes tabs through reactive chains on
 * AppExecutors.scheduler, and attaches a chosen tab's WebView to the views held by the
 * TabSessionStore. selectTab needs a Tab and a WebView with the same id, and that WebView's tag
 * must be a CompositeTouchListener. It places the content view by the fullscreen preference, sets
 * offsets and adds a long-press handler.
 */
package app.browser.tab

import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.browser.ActionLambda
import app.browser.dispatch.RoleDispatcher
import app.browser.session.SessionData
import app.browser.ui.IconSource
import app.browser.ui.Navigator
import app.holder.TaggedHolder
import app.prefs.AppPrefs
import app.reactive.completable.ActionCompletable
import app.reactive.completable.Completable
import app.reactive.completable.ThenCompletable
import app.reactive.functions.SubjectValueSupplier
import app.reactive.observable.CallableObservable
import app.reactive.single.FlatMapSingle
import app.reactive.single.Single
import app.reactive.subjects.TabFlow
import app.reactive.subjects.TabRelay
import app.tabs.TabSessionStore
import app.tasks.AppExecutors
import app.ui.core.CompositeTouchListener
import app.ui.core.FocusListener
import app.ui.core.LayoutChangeListener
import app.ui.core.TabGestureListener

class TabManager(
    val activity: AppCompatActivity,
    val incognito: Boolean,
    val tabContainer: TabSessionStore,
    val session: SessionData,
    val tabState: TaggedHolder,
    val navigator: Navigator,
    iconFreeze: Bitmap,
    iconSource: IconSource
) {

    val thumbnailCache = TabIconHolder(
        activity, incognito, iconFreeze, iconSource
    )

    var selectedTab: Tab? = null

    val tabFlow = TabFlow(false)

    val tabRelay = TabRelay()

    var tabs: List<Tab> = emptyList()

    companion object {
        // Throws IllegalArgumentException when no tab has the id; if ids repeat, the first match
        // wins.
        fun findTabById(tabs: List<Tab>, id: Int): Tab = requireNotNull(tabs.find { it.id == id })
    }

    /**
     * Builds a FlatMapSingle over the value supplied from tabFlow, passing this manager and the
     * creator through a RoleDispatcher; the chain is subscribed on AppExecutors.scheduler.
     */
    fun createTab(tabCreator: TabCreator): Single<Tab> =
        FlatMapSingle(
            CallableObservable(1, SubjectValueSupplier(this.tabFlow, 1)),
            RoleDispatcher(
                tag = 23,
                primary = this,
                secondary = tabCreator,
                fallback = false
            ),
            0
        ).subscribeOn(AppExecutors.scheduler)

    /**
     * Chains an ActionCompletable over TabIdFunction with TabFallback, observed on
     * AppExecutors.scheduler.
     */
    fun closeTab(id: Int): Completable =
        ThenCompletable(
            ActionCompletable(1, TabIdFunction(this, id)),
            0,
            TabFallback(this, 0)
        ).observeOn(
            AppExecutors.scheduler
        )

    fun selectTab(id: Int): Tab {
        val tab = findTabById(tabs, id)
        this.selectedTab = tab
        val normalContainer = this.tabContainer.webViewContainer
        this.tabContainer.bindView(normalContainer)
        // Throws if the store holds no WebView with this id, after selectedTab is set and the
        // container is already bound.
        val webView = requireNotNull(
            this.tabContainer.webViews.find { it.id == id }
        )
        // -1 for width and height is MATCH_PARENT, so the page fills the container.
        normalContainer.addView(webView, -1, -1)
        val tabView = this.tabContainer.tabView
        var contentContainer = tabView.contentView
        webView.setOnFocusChangeListener(FocusListener())
        return (if (!AppPrefs.getBoolean("fullscreen")) {
            // A view with a parent cannot be added elsewhere, so it is detached first; index 0
            // puts it beneath the container's other children.
            if (contentContainer.parent != tabView.normalContainer) {
                (contentContainer.parent as? ViewGroup)?.removeView(
                    contentContainer
                )
                tabView.normalContainer.addView(contentContainer, 0)
            }
            contentContainer.translationY = 0f
            webView.translationY = 0f
        } else {
            if (contentContainer.parent != tabView.fullscreenContainer) {
                (contentContainer.parent as? ViewGroup)?.removeView(
                    contentContainer
                )
                tabView.fullscreenContainer.addView(contentContainer)
            }

            // With an existing dispatcher its slideIn runs; only without one is the offset reset
            // directly.
            tabView.dispatcher?.slideIn() ?: run {
                contentContainer.translationY = 0f
            }

            // The page is offset by the toolbar height, so it must be measured first
            if (!contentContainer.isLaidOut || contentContainer.isLayoutRequested) {
                contentContainer.addOnLayoutChangeListener(
                    LayoutChangeListener(webView, tabView)
                )
            } else {
                // Pushes the page below the content view, e.g. a height of 168 pixels gives
                // translationY 168.
                webView.translationY = contentContainer.height.toFloat()
                (webView.tag as CompositeTouchListener).let {
                    it.listeners["scroll"] = tabView.scrollListener
                }
                // One dispatcher is shared by the scroll listener, the scroll holder and the tab
                // view, so all three act on the same pair of views.
                RoleDispatcher(
                    tag = 28,
                    primary = contentContainer,
                    secondary = webView,
                    fallback = false
                ).let {
                    tabView.scrollListener.dispatcher = it
                    tabView.scrollHolder.dispatcher = it
                    tabView.dispatcher = it
                }
            }
        }).let {
            val onClose = TabCallback(this.tabContainer, id)
            val activityRef = this.tabContainer.activityRef
            val longPressAction = ActionLambda(
                tabContainer = webView,
                activityRef = activityRef,
                onClose = onClose
            )
            // Long presses are detected by a GestureDetector fed from the composite touch listener
            // under long_press, replacing any earlier entry for that key.
            val detector = GestureDetector(
                activityRef.activity,
                TabGestureListener(longPressAction::invoke, webView)
            )
            (webView.tag as CompositeTouchListener)
                .listeners["long_press"] = View.OnTouchListener { _, event ->
                detector.onTouchEvent(event)
            }
            tab
        }
    }
}
