/*
 * Implements several unrelated callback interfaces, with kind, fixed at construction, choosing
 * which branch each callback runs and what target is cast to. Kind 4 routes menu calls to an
 * ActionMenuView; the inset callback updates an AppBarLayout for 21, a CollapsingToolbarLayout for
 * 22 and a ScrimInsetsFrameLayout otherwise; collect runs a stored suspend block. Calling a method
 * whose cast does not match the current target throws a ClassCastException.
 */
package app.browser

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.f0_2
import app.web.LoaderTask
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import i2.p_2
import i2.w1_2
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.browser.dispatch.c0_2

// One adapter for several callbacks; kind selects which role an instance plays and what target holds.
class CallbackAdapter : k.g, androidx.emoji2.text.j_2, Flow<Any?>, p_2 {
    /**
     * Set once: the no-arg, Context, flow-block and ViewGroup constructors fix it at 0, 8, 20 and
     * 27.
     */
    val kind: Int
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        kind = 0
        // Picks the argument by API level: Android P and later pass 4, older versions 5.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) k6.f_2(4) else k6.f_2(5)
    }

    constructor(group: ViewGroup) {
        kind = 27
        target = group.overlay
    }

    constructor(context: Context) {
        kind = 8
        // Keeps the application context, so a passed Activity is not retained here.
        target = context.applicationContext
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        kind = 20
        target = block
    }

    private fun onMenuClosed(menu: k.i_2) {
    }

    private fun onMenuOpened(menu: k.i_2) {
    }

    // Loads on a single background thread that times out when idle.
    override fun a(callback: c0_2) {
        // Core size 0, maximum 1 and an unbounded deque mean tasks queue behind a single thread,
        // which exits after 15 idle seconds.
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(),
            androidx.emoji2.text.a_2("EmojiCompatInitializer")
        )
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoaderTask(this, callback, executor, 1))
    }

    override fun b(menu: k.i_2, item: MenuItem): Boolean {
        when (kind) {
            4 -> {
                val listener = (target as ActionMenuView).C ?: return false
                val toolbar = listener.a
                var handled = false
                // Entries are tried in list order; the first returning true ends the search, so
                // later entries never see the item.
                for (provider in toolbar.I.c as CopyOnWriteArrayList<*>) {
                    if ((provider as f0_2).a.o(item)) {
                        handled = true
                        break
                    }
                }
                if (handled) return true
                val toolbarListener = toolbar.K
                // The toolbar listener is asked only when no entry handled the item; if it is
                // absent the result is false.
                return if (toolbarListener != null) toolbarListener.a.f.a.onMenuItemSelected(0, item) else false
            }

            28 -> {
                // The cast only checks the target type; the item is always reported unhandled.
                target as com.google.android.material.navigation.m_2
                return false
            }

            else -> {
                target as NavigationView
                return false
            }
        }
    }

    override fun c(menu: k.i_2) {
        when (kind) {
            4 -> (target as ActionMenuView).x?.c(menu)
            else -> {
            }
        }
    }

    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val differ = target as androidx.recyclerview.widget.c_2
        val oldItem = differ.a[oldPosition]
        val newItem = differ.b[newPosition]
        // Both present: the item callback decides; exactly one null: false; both null: true, so
        // null at old 2 and null at new 5 count as the same item.
        if (oldItem != null && newItem != null) {
            return (differ.d.b.b as androidx.recyclerview.widget.b_2).a(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            return false
        }
        return true
    }

    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val differ = target as androidx.recyclerview.widget.c_2
        val oldItem = differ.a[oldPosition]
        val newItem = differ.b[newPosition]
        return if (oldItem != null && newItem != null) {
            (differ.d.b.b as androidx.recyclerview.widget.b_2).b(oldItem, newItem)
        } else {
            oldItem == null && newItem == null
        }
    }

    fun onChanged(oldPosition: Int, newPosition: Int) {
        val differ = target as androidx.recyclerview.widget.c_2
        val oldItem = differ.a[oldPosition]
        val newItem = differ.b[newPosition]
        // A null on either side throws AssertionError.
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        differ.d.b.b
    }

    fun notifyRangeChanged(from: Int, to: Int) {
        (target as h4.b_2).a.e(from, to)
    }

    override fun i(view: View, insets: w1_2): w1_2 {
        when (kind) {
            21 -> {
                val appBarLayout = target as AppBarLayout
                // Insets are kept only while the bar fits system windows; otherwise null is
                // stored.
                val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
                // Layout is requested only when the stored value changes, so repeated equal insets
                // cost no relayout.
                if (!Objects.equals(appBarLayout.g, newInsets)) {
                    appBarLayout.g = newInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.w != null && appBarLayout.f() > 0))
                    appBarLayout.requestLayout()
                }
                return insets
            }

            22 -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                val newInsets = if (collapsingToolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(collapsingToolbarLayout.B, newInsets)) {
                    collapsingToolbarLayout.B = newInsets
                    collapsingToolbarLayout.requestLayout()
                }
                return insets.a.c()
            }

            else -> {
                val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = Rect()
                }
                // Rect.set takes left, top, right, bottom, so b, d, c and a fill them in that
                // order.
                scrimInsetsFrameLayout.b.set(insets.b(), insets.d(), insets.c(), insets.a())
                scrimInsetsFrameLayout.a(insets)
                val impl = insets.a
                scrimInsetsFrameLayout.setWillNotDraw(!(impl.j() != a2.f_2.e_2 && scrimInsetsFrameLayout.a_3 != null))
                scrimInsetsFrameLayout.postInvalidateOnAnimation()
                return impl.c()
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The stored block runs with a wrapper bound to the caller's coroutine context.
        val safeCollector = d9.u_2(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            // In finally, so the wrapper is released even when the block throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    fun onTabSelected(position: Int) {
    }

    fun onTabUnselected(position: Int) {
    }
}
