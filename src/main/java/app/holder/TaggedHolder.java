/*
 * Bundles many unrelated roles into one object: the int kind picks a role, and payload holds that
 * role's state, either built by the constructor for that kind or passed in. Only apply and
 * toString branch on kind; every other method casts payload to the type its role needs, so calling
 * it on a holder of another kind fails. Roles include wrapping and building ContentInfo, mapping a
 * search string or a nine-value tab update, swipe dismissal, profile install results, navigation
 * rail inset padding, a lazily opened database and an int max-heap kept in a list. For pointer
 * input, copyWithView turns raw events into changes using per-pointer state kept in its map, while
 * dispatchEvent, removeInactive and updateNodes walk a node array.
 */
package app.holder;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.t_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import actions.ViewAction;

import app.bookmarks.AppRepository;
import app.bookmarks.BookmarkQuery;

import browser.TabController;
import browser.TabState;

import callbacks.MainThreadCallback;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.i0_2;
import com.google.android.material.internal.l0_2;
import com.google.android.material.internal.m0_2;
import com.google.android.material.navigationrail.NavigationRailView;

import app.browser.dispatch.RoleDispatcher;
import dispatch.TitleFormatter;

import errors.Failures;

import flow.TaggedValue;

import insets.EdgeInsets;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import layout.Coordinates;

import lists.ListUtils;

import longmap.LongKeyMap;

import mapping.Mapper;

import model.IntHolder;
import model.UrlPatterns;

import nodeinfo.NodeInfo;
import nodeinfo.NodeProvider;

import pointer.PointerChange;
import pointer.PointerEventData;
import pointer.PointerNode;
import pointer.PreviousPointerState;

import pooling.ConnectionPoolCore;

import properties.PropertyRef;

import q8.g;

import security.SslState;

import store.Store;
import store.StoreDefaults;

import app.browser.tab.Tab;

import taskqueue.TaskScheduler;

import threads.WorkerThreadFactory;

import transition.OverlayView;

import vectors.NodeArray;

import viewsupport.ContentInfoAccess;
import viewsupport.ContentInfoAssembly;
import viewsupport.ContentPayload;
import viewsupport.WindowInsetsCompatHelper;
import viewsupport.WindowInsetsSnapshot;

/**
 * Multi-purpose holder: {@code kind} selects the role, {@code payload} holds the role's state.
 */
public class TaggedHolder
implements OverlayView,
l0_2,
Mapper,
ContentInfoAccess,
ContentInfoAssembly,
ViewAction,
NodeProvider {
    public static Class reflectedClass;
    public static boolean reflectedClassFailed;
    public static Method reflectedMethodPrimary;
    public static boolean reflectedMethodFailed;
    public static Method reflectedMethodSecondary;
    public static boolean reflectedMethodSecondaryFailed;
    public static TaggedHolder cachedInstance;
    public final int kind;
    /**
     * Not final: getDatabase stores a newly opened database here when the cached one is missing or
     * closed.
     */
    public Object payload;

    /**
     * Stores the given object as the role state without checking that it matches kind.
     */
    public TaggedHolder(int n9, Object object) {
        this.kind = n9;
        this.payload = object;
    }

    /**
     * Leaves payload null, which getDatabase treats as "no database yet" on its first call; the
     * boolean is not read.
     */
    public TaggedHolder(int n9, boolean bl) {
        this.kind = n9;
    }

    public TaggedHolder(int n9) {
        this.kind = n9;
        // Kinds without a case, for example 0, fall to default and get an empty WeakHashMap; each
        // case returns at once, so only one payload is built.
        switch (n9) {
            default: {
                this.payload = new WeakHashMap();
                return;
            }
            case 29: {
                // An empty list suits pollMin and insertHeapValue, which both work on a List
                // payload.
                ArrayList arrayList = new ArrayList();
                this.payload = arrayList;
                return;
            }
            case 24: {
                // copyWithView keeps previous pointer states keyed by pointer id in a LongKeyMap
                // payload.
                this.payload = new LongKeyMap(null);
                return;
            }
            case 23: {
                // Starts with room for 16 pointer nodes; dispatchEvent, removeInactive and
                // updateNodes read this array through its size and content fields.
                this.payload = new NodeArray(new PointerNode[16]);
                return;
            }
            case 22: {
                Object lock = new Object();
                this.payload = lock;
                // The Handler runs on the main looper with a callback bound to this holder; only
                // the lock object is kept as payload.
                new Handler(Looper.getMainLooper(), new MainThreadCallback(this));
                return;
            }
            case 21: {
                this.payload = new LinkedHashSet();
                return;
            }
            case 19: {
                this.payload = new Stack();
                return;
            }
            case 13: {
                this.payload = new t_2(this);
                return;
            }
            case 8: {
                TimeUnit timeUnit = TimeUnit.MINUTES;
                g.e(timeUnit, "timeUnit");
                // The pool is built on the default task scheduler with minutes as its time unit.
                ConnectionPoolCore connectionPool = new ConnectionPoolCore(TaskScheduler.DEFAULT, timeUnit);
                this.payload = connectionPool;
                return;
            }
            case 7: {
                Store store = new Store();
                // The store starts from the shared initial state before anything reads it through
                // getStore.
                store.state = StoreDefaults.INITIAL_STATE;
                this.payload = store;
                return;
            }
        }
    }

    public TaggedHolder(ClipData clipData, int n9) {
        this.kind = 9;
        // Kind 9; the payload comes from a helper given the clip and the int.
        this.payload = androidx.compose.ui.platform.e.e(clipData, n9);
    }

    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 10;
        // getClass on a null argument throws NullPointerException here, so a kind-10 holder never
        // wraps null; getClip, getFlags, getSource, getWrapped and toString all read this
        // ContentInfo.
        contentInfo.getClass();
        this.payload = contentInfo;
    }

    public TaggedHolder(WorkerThreadFactory threadFactory) {
        this.kind = 18;
        // No core threads and an unbounded maximum: the SynchronousQueue hands each task straight
        // to a thread, starting a new one when none is idle, and idle threads end after 60
        // seconds.
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public static TaggedHolder ofCollectionInfo(int n9, int n10, int n11) {
        // Arguments go to obtain as row count, column count, non-hierarchical and selection mode,
        // and the result is kept under kind 12.
        return new TaggedHolder(12, AccessibilityNodeInfo.CollectionInfo.obtain(n9, n10, false, n11));
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo)this.payload).getClip();
    }

    @Override
    public ContentPayload build() {
        // The payload must be a ContentInfo.Builder, as for setExtras, setFlags and setLinkUri;
        // the built info is wrapped in a new kind-10 holder, so it reads back through getClip and
        // the other ContentInfo accessors.
        ContentInfo contentInfo = ((ContentInfo.Builder)this.payload).build();
        return new ContentPayload(new TaggedHolder(contentInfo));
    }

    @Override
    public Object apply(Object object) {
        // Kind 5 turns a search string into a bookmark query; every other kind takes the nine-slot
        // array path below.
        switch (this.kind) {
            case 5: {
                String query = (String)object;
                g.e(query, "p0");
                AppRepository appRepository = (AppRepository)this.payload;
                BookmarkQuery bookmarkQuery = new BookmarkQuery(appRepository, query, 1);
                return new TaggedValue(3, bookmarkQuery);
            }
            default: {
                Object[] objectArray = (Object[])object;
                // Slots hold, in order: SSL state, title, URL, progress, four booleans and an int;
                // any other length is rejected before any cast.
                if (objectArray.length != 9) {
                    throw new IllegalArgumentException("Array of size 9 expected but got " + objectArray.length);
                }
                boolean notFinished = false;
                RoleDispatcher roleDispatcher = (RoleDispatcher)this.payload;
                SslState sslState = (SslState)objectArray[0];
                String string2 = (String)objectArray[1];
                String string3 = (String)objectArray[2];
                int n11 = ((Number)objectArray[3]).intValue();
                boolean bl2 = (Boolean)objectArray[4];
                boolean bl3 = (Boolean)objectArray[5];
                boolean bl4 = (Boolean)objectArray[6];
                boolean bl5 = (Boolean)objectArray[7];
                int n10 = ((Number)objectArray[8]).intValue();
                g.e(sslState, "sslState");
                g.e(string2, "title");
                g.e(string3, "url");
                // The dispatcher's first holds the tab controller, and its second holds the tab
                // whose label is copied.
                TabController controller = (TabController)roleDispatcher.first;
                TabState state = controller.state;
                // The third argument is true while progress is below 100.
                String displayTitle = TitleFormatter.displayTitle(string3, string2, n11 < 100);
                // While the controller is paused, the new title, load flag and SSL state are all
                // dropped, so each falls back to the value already in the current state.
                if (controller.paused) {
                    displayTitle = null;
                }
                if (displayTitle == null) {
                    displayTitle = controller.state.title;
                }
                // URLs that do not match UrlPatterns are marked special.
                boolean special = !UrlPatterns.matches(string3);
                IntHolder intHolder = new IntHolder(n10);
                // Example: progress 100 gives loaded true, progress 40 gives false, and when
                // paused, loaded stays as it was.
                Boolean finished = n11 == 100 ? true : notFinished;
                if (controller.paused) {
                    finished = null;
                }
                boolean loaded = finished != null ? finished.booleanValue() : controller.state.loaded;
                if (controller.paused) {
                    sslState = null;
                }
                SslState currentSslState = sslState == null ? controller.state.sslState : sslState;
                String label = ((Tab)roleDispatcher.second).label;
                // The fifth boolean is passed negated, and a null tab label becomes the empty
                // string.
                return TabState.copy(state, displayTitle, currentSslState, loaded, n11, special, intHolder, bl3, bl2, null, bl4,
                        !bl5, false, label == null ? "" : label, 2304);
            }
        }
    }

    @Override
    public boolean dismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior)this.payload;
        // Only when the behavior's check passes is the view moved and hidden; otherwise false is
        // returned and nothing changes.
        if (swipeDismissBehavior.w(view)) {
            WeakHashMap viewMap = WindowInsetsCompatHelper.viewMap;
            // Layout direction 1 is right-to-left.
            boolean bl = view.getLayoutDirection() == 1;
            int n9 = swipeDismissBehavior.d;
            // The direction and the behavior's d value pick the side: d 0 in right-to-left or d 1
            // in left-to-right moves the view left by its width, and anything else moves it right;
            // a 200-pixel-wide view with d 0 in left-to-right moves 200 right.
            n9 = n9 == 0 && bl || n9 == 1 && !bl ? -view.getWidth() : view.getWidth();
            view.offsetLeftAndRight(n9);
            // Zero alpha leaves the view invisible at its new place.
            view.setAlpha(0.0f);
            // The owner hears of the dismiss, as after a swipe.
            if (swipeDismissBehavior.listener != null) {
                swipeDismissBehavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    public SQLiteDatabase getDatabase(SQLiteOpenHelper helper, PropertyRef property) {
        g.e(property, "property");
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase)this.payload;
        // An open cached database is reused; a null or closed one is replaced by a fresh writable
        // database from the helper, which is cached for the next call.
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            return sQLiteDatabase;
        }
        sQLiteDatabase = helper.getWritableDatabase();
        this.payload = sQLiteDatabase;
        g.d(sQLiteDatabase, "thisRef.writableDatabase\u2026o { sqLiteDatabase = it }");
        return sQLiteDatabase;
    }

    @Override
    public void onResult(int n9, Serializable object) {
        String string2 = "";
        // Maps each known result code to its name for logging; codes without a case, such as 9,
        // keep the empty string.
        switch (n9) {
            case 11: {
                string2 = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10: {
                string2 = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8: {
                string2 = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7: {
                string2 = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6: {
                string2 = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5: {
                string2 = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4: {
                string2 = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3: {
                string2 = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2: {
                string2 = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 1: {
                string2 = "RESULT_INSTALL_SUCCESS";
            }
        }
        // Only the not-found, IO and parse codes are logged, and for them the serializable
        // argument is cast to Throwable, so callers must pass a Throwable or null with those
        // codes.
        if (n9 == 6 || n9 == 7 || n9 == 8) {
            Log.e("ProfileInstaller", string2, (Throwable)object);
        }
        ((ProfileInstallReceiver)this.payload).setResultCode(n9);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo)this.payload).getFlags();
    }

    @Override
    public void reserveEndTransition(ViewGroup viewGroup, View view) {
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo)this.payload;
    }

    @Override
    public int getSource() {
        return ((ContentInfo)this.payload).getSource();
    }

    @Override
    public void setExtras(Bundle bundle) {
        androidx.compose.ui.platform.e.t((ContentInfo.Builder)this.payload, bundle);
    }

    @Override
    public void setFlags(int n9) {
        androidx.compose.ui.platform.e.r((ContentInfo.Builder)this.payload, n9);
    }

    @Override
    public void setLinkUri(Uri uri) {
        androidx.compose.ui.platform.e.s((ContentInfo.Builder)this.payload, uri);
    }

    @Override
    public WindowInsetsSnapshot l(View view, WindowInsetsSnapshot insets, m0_2 padding) {
        // Reads the system-bar insets; the padding object arrives holding the view's starting
        // padding and is changed in place.
        EdgeInsets systemBars = insets.impl.getInsets(7);
        NavigationRailView navigationRailView = (NavigationRailView)this.payload;
        Boolean topSetting = navigationRailView.g;
        boolean applyTop;
        // Each edge uses the rail's own Boolean setting when one is set, and otherwise follows
        // getFitsSystemWindows.
        if (topSetting != null) {
            applyTop = topSetting;
        } else {
            WeakHashMap viewMap = WindowInsetsCompatHelper.viewMap;
            applyTop = navigationRailView.getFitsSystemWindows();
        }
        if (applyTop) {
            // For example, the top padding grows by 24 pixels when the top inset is 24.
            padding.b += systemBars.top;
        }
        Boolean bottomSetting = navigationRailView.h;
        boolean applyBottom;
        if (bottomSetting != null) {
            applyBottom = bottomSetting;
        } else {
            WeakHashMap viewMap = WindowInsetsCompatHelper.viewMap;
            applyBottom = navigationRailView.getFitsSystemWindows();
        }
        if (applyBottom) {
            padding.d += systemBars.bottom;
        }
        Boolean startSetting = navigationRailView.k;
        boolean applyStart;
        if (startSetting != null) {
            applyStart = startSetting;
        } else {
            WeakHashMap viewMap = WindowInsetsCompatHelper.viewMap;
            applyStart = navigationRailView.getFitsSystemWindows();
        }
        if (applyStart) {
            // The start edge adds the right or the left inset depending on a check on the view;
            // the end padding is never changed.
            padding.a += i0_2.m(view) ? systemBars.right : systemBars.left;
        }
        int start = padding.a;
        int top = padding.b;
        int end = padding.c;
        int bottom = padding.d;
        WeakHashMap viewMap = WindowInsetsCompatHelper.viewMap;
        // Relative padding maps start and end to left or right by layout direction; the insets are
        // returned as given, not consumed.
        view.setPaddingRelative(start, top, end, bottom);
        return insets;
    }

    /**
     * This role needs a View payload.
     */
    @Override
    public void setVisibility(int n9) {
        ((View)this.payload).setVisibility(n9);
    }

    /**
     * Removes the top of the heap kept in the payload list, together with all equal values, and returns it.
     */
    public int pollMin() {
        // Both heap methods keep a max-heap in this list: each parent is at least as large as its
        // children, so index 0 holds the largest value, and that value is returned.
        List list = (List)this.payload;
        // An empty list is reported through Failures.fail instead of returning a value.
        if (list.size() <= 0) {
            Failures.fail("Set is empty");
            throw null;
        }
        int n11 = ((Number)list.get(0)).intValue();
        // Every copy of the root is removed, since insertHeapValue can store a value twice when it
        // is not at either end; example: [9, 9, 4] becomes [4, 9], sinks to [9, 4], then becomes
        // [4], and 9 is returned.
        while (!list.isEmpty() && ((Number)list.get(0)).intValue() == n11) {
            // Moves the last element to the root and shrinks the list by one before sifting down.
            list.set(0, ListUtils.last(list));
            list.remove(list.size() - 1);
            int n15 = list.size();
            // Only the first half of the indices have children; the children of i sit at 2i+1 and
            // 2i+2.
            int n16 = list.size() >>> 1;
            int n10 = 0;
            while (n10 < n16) {
                int n14 = ((Number)list.get(n10)).intValue();
                int n13 = (n10 + 1) * 2;
                int n12 = n13 - 1;
                int leftValue = ((Number)list.get(n12)).intValue();
                // With two children, the right one is swapped up when it beats both the left child
                // and the parent; otherwise the left child is compared with the parent.
                if (n13 < n15) {
                    int rightValue = ((Number)list.get(n13)).intValue();
                    if (rightValue > leftValue) {
                        if (rightValue > n14) {
                            list.set(n10, rightValue);
                            list.set(n13, n14);
                            n10 = n13;
                            continue;
                        }
                        break;
                    }
                }
                if (leftValue <= n14) {
                    break;
                }
                list.set(n10, leftValue);
                list.set(n12, n14);
                n10 = n12;
            }
        }
        return n11;
    }

    /**
     * Adds the value to the heap kept in the payload list unless it already is the first or last element.
     */
    public void insertHeapValue(int n9) {
        List list = (List)this.payload;
        // Only the ends of the list are checked, so a duplicate in the middle is still added.
        if (list.isEmpty() || (Integer)list.get(0) != n9 && (Integer)list.get(list.size() - 1) != n9) {
            int n10;
            block3: {
                int n11 = list.size();
                // The value is appended and sifted up; the parent of index i is (i+1)/2 - 1, which
                // equals (i-1)/2.
                list.add(n9);
                do {
                    n10 = n11;
                    if (n11 <= 0) break;
                    int n12 = (n11 + 1 >>> 1) - 1;
                    int n13 = (Integer)list.get(n12);
                    // Example: inserting 10 into [9, 4] moves 9 down to index 2 and puts 10 at the
                    // root, giving [10, 4, 9]; inserting 7 stops at once and leaves [9, 4, 7].
                    if (n9 <= n13) break block3;
                    list.set(n11, n13);
                    n11 = n12;
                } while (true);
            }
            list.set(n10, n9);
            return;
        }
    }

    public boolean dispatchEvent(LongKeyMap changes, Coordinates coordinates, RoleDispatcher roleDispatcher2, boolean bl) {
        NodeArray nodeArray = (NodeArray)this.payload;
        // With no nodes the result is false.
        int n9 = nodeArray.size;
        boolean bl2 = false;
        if (n9 > 0) {
            Object[] objectArray = nodeArray.content;
            int n10 = 0;
            bl2 = false;
            do {
                // Every node is dispatched to, even after one has reported a hit.
                if (!((PointerNode)objectArray[n10]).dispatchMainPass(changes, coordinates, roleDispatcher2, bl) && !bl2) {
                    bl2 = false;
                } else {
                    bl2 = true;
                }
            } while (++n10 < n9);
        }
        return bl2;
    }

    public void removeInactive(RoleDispatcher roleDispatcher2) {
        NodeArray nodeArray = (NodeArray)this.payload;
        // Walks from the end so that removeAt does not shift indices not yet visited; nodes that
        // track no pointer ids are removed.
        for (int n9 = nodeArray.size - 1; -1 < n9; --n9) {
            if (((PointerNode)nodeArray.content[n9]).pointerIds.size == 0) {
                nodeArray.removeAt(n9);
            }
        }
    }

    /**
     * findItem, findItemByKey and performAction make this role expose no items and handle no
     * actions.
     */
    public NodeInfo findItem(int n9) {
        return null;
    }

    public NodeInfo findItemByKey(int n9) {
        return null;
    }

    public Store getStore() {
        return (Store)this.payload;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            // Only kind 10 prints the wrapped ContentInfo inside ContentInfoCompat braces; every
            // other kind uses Object's default text.
            case 10: 
        }
        StringBuilder stringBuilder = new StringBuilder("ContentInfoCompat{");
        stringBuilder.append((ContentInfo)this.payload);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public boolean performAction(int n9, int n10, Bundle bundle) {
        return false;
    }

    public RoleDispatcher copyWithView(RoleDispatcher roleDispatcher2, AndroidComposeView androidComposeView) {
        // The dispatcher's first is the list of raw pointer events; each becomes a PointerChange
        // keyed by pointer id.
        ArrayList arrayList = (ArrayList)roleDispatcher2.first;
        int size = arrayList.size();
        LongKeyMap changes = new LongKeyMap(size);
        int n9 = arrayList.size();
        for (int i9 = 0; i9 < n9; ++i9) {
            PointerEventData eventData = (PointerEventData)arrayList.get(i9);
            long l11 = eventData.id;
            LongKeyMap previousStates = (LongKeyMap)this.payload;
            PreviousPointerState previous = (PreviousPointerState)previousStates.get(l11);
            long l2;
            long l10;
            boolean bl2;
            // With no stored state, the previous uptime and position equal the current ones and
            // previous down is false, so a new pointer looks as if it was up until this event.
            if (previous == null) {
                l2 = eventData.uptime;
                l10 = eventData.position;
                bl2 = false;
            } else {
                // The stored screen position is converted through the view before use.
                l10 = androidComposeView.z(previous.positionOnScreen);
                l2 = previous.uptime;
                bl2 = previous.down;
            }
            ArrayList arrayList2 = eventData.historical;
            long l14 = eventData.scrollDelta;
            long l15 = eventData.originalEventPosition;
            long l12 = eventData.uptime;
            long l13 = eventData.position;
            boolean bl3 = eventData.down;
            float f9 = eventData.pressure;
            int n10 = eventData.type;
            PointerChange change = new PointerChange(eventData.id, l12, l13, bl3, f9, l2, l10, bl2, n10, arrayList2, l14, l15);
            changes.put(eventData.id, change);
            // State is stored only after this event's change has read the old one; a pressed
            // pointer keeps its latest state, and a released one is forgotten, so its next event
            // again starts from no previous state.
            if (eventData.down) {
                previousStates.put(eventData.id, new PreviousPointerState(eventData.uptime, eventData.positionOnScreen, eventData.down));
            } else {
                previousStates.remove(eventData.id);
            }
        }
        // The result holds the changes first and the original input second, under kind 26.
        return new RoleDispatcher(26, changes, roleDispatcher2, false);
    }

    public void updateNodes() {
        int n9 = 0;
        do {
            NodeArray nodeArray = (NodeArray)this.payload;
            // Size is re-read on each pass because removals shrink the array.
            if (n9 < nodeArray.size) {
                PointerNode pointerNode = (PointerNode)nodeArray.content[n9];
                if (!pointerNode.modifierNode.attached) {
                    // A detached node is removed before it gets its cancel, and the index stays
                    // put because the next node shifts into it.
                    nodeArray.removeAt(n9);
                    pointerNode.dispatchCancel();
                    continue;
                }
                ++n9;
                // Attached nodes are kept and asked to drop their own detached nodes.
                pointerNode.removeDetachedNodes();
                continue;
            }
            break;
        } while (true);
    }
}
