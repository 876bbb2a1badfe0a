/*
 * Bundles many unrelated small jobs behind one class whose integer kind, fixed at construction,
 * picks a role, while two untyped slots, first and second, hold the objects that role needs.
 * Depending on the constructor, it works as a browser-fragment UI helper (dialogs, view-state
 * diffing, custom-view removal), a relay between reactive sources and observers, a sizing strategy
 * for an extended floating action button, an emoji span collector, a pointer-input node tree, a
 * fragment lifecycle dispatcher or a string builder for parcelables. Every method casts the slots
 * without checking kind, so calling a method on an instance built for another role fails with a
 * ClassCastException or NullPointerException. Only a, c, d, j and toString switch on kind; all
 * other methods assume their role.
 */
package app.browser.dispatch;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.browser.ActionLambda;
import app.browser.CallbackAdapter;
import app.tasks.AppExecutors;
import app.tasks.SmoothInterpolator;
import c0.ModifierNode;
import c5.AppPrefs;
import app.holder.TaggedHolder;
import i2.r0_2;
import i2.w1_2;
import i2.z0_2;
import app.browser.tab.ConsumerAction;
import app.browser.tab.TabCreator;
import app.browser.tab.TabManager;
import p4.FolderEntry;
import p4.UrlEntry;
import app.bookmarks.AppRepository;
import app.bookmarks.BookmarkTask;
import app.bookmarks.DatabaseHolder;
import app.bookmarks.RepositoryLock;
import q8.Intrinsics;
import t.NodeArray;
import ui.dialog.DialogItem;
import ui.dialog.BookmarkMenuAction;
import ui.dialog.HistoryMenuAction;
import ui.dialog.FolderMenuAction;

import com.solsatia.lingxiliulanqiapp.BrowserApp;
import com.solsatia.lingxiliulanqiapp.R;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method reads first and second through casts fixed by its role, so the interface a
 * caller holds decides which behaviour runs. The kind field matters only inside the methods that
 * switch on it, and unlisted kinds fall to each switch's default branch.
 */
public final class RoleDispatcher implements androidx.emoji2.text.o_2, c9.e, b6.i_2, i2.p_2, j7.d_2, g7.n_2, g7.b_2 {
    /**
     * Role selector, fixed once set. The switches here test 8, 15, 16, 19, 20, 22 and 24
     * explicitly and send every other value to their default branch.
     */
    public final int kind;
    /**
     * Untyped slot whose type depends on the role. It can change after construction: m creates it
     * lazily for the emoji role.
     */
    public Object first;
    /**
     * Second untyped slot. applyViewState overwrites it with the last state applied, so it is
     * mutable state, not just a constructor argument.
     */
    public Object second;

    /**
     * Stores kind and both slots exactly as passed. Callers must pair the kind with objects of the
     * types the matching methods cast to.
     */
    public RoleDispatcher(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same effect as the four-argument constructor, but the argument order is second, kind, first,
     * so swapping the objects silently assigns the wrong slots.
     */
    public RoleDispatcher(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Parcelable role (kind 19): first starts as an empty list that appendEntry fills with
     * "key=value" strings, and toString joins them after the owner's simple class name.
     */
    public RoleDispatcher(AbstractSafeParcelable owner) {
        this.kind = 19;
        this.second = owner;
        this.first = new ArrayList<>();
    }

    /**
     * Browser-fragment role (kind 18): second starts null and later holds the last applied view
     * state, so the first applyViewState call pushes every boolean field to the views.
     */
    public RoleDispatcher(g4.o_2 browser) {
        this.kind = 18;
        Intrinsics.e(browser, "browserFragment");
        this.first = browser;
    }

    /**
     * Kind 0 keeps both the source and its s field, read once here. Later changes to source.s are
     * not reflected in second.
     */
    public RoleDispatcher(z3.d_2 source) {
        this.kind = 0;
        this.first = source;
        this.second = source.s;
    }

    /**
     * Kind 22 fills only second. first stays null until assigned elsewhere, and in that state
     * toString prints "[ ] null".
     */
    public RoleDispatcher(k1.e source) {
        this.kind = 22;
        this.second = source;
    }

    /**
     * Pointer-tree role (kind 25): first is the root, and second is a holder whose payload
     * processItem and updateNodes treat as the NodeArray of top-level children.
     */
    public RoleDispatcher(s0.h_2 root) {
        this.kind = 25;
        this.first = root;
        this.second = new TaggedHolder(23);
    }

    /**
     * Lifecycle role (kind 7): the copy-on-write list lets the dispatch loops keep iterating over
     * a snapshot even when onFragmentViewDestroyed removes a holder from a list during the loop.
     */
    public RoleDispatcher(androidx.fragment.app.m0_2 fragmentManager) {
        this.kind = 7;
        this.first = new CopyOnWriteArrayList<>();
        this.second = fragmentManager;
    }

    /**
     * Animation form of kind 6: second stays null, so code reading this object must check which
     * slot is filled.
     */
    public RoleDispatcher(Animation animation) {
        this.kind = 6;
        this.first = animation;
        this.second = null;
    }

    /**
     * Animator form of kind 6: first is null and the animator sits in second, the reverse of the
     * Animation constructor.
     */
    public RoleDispatcher(Animator animator) {
        this.kind = 6;
        this.first = null;
        this.second = animator;
    }

    public RoleDispatcher(int kind) {
        this.kind = kind;
        // Kind 2 leaves both slots null. Kind 4 gets a NodeArray over 16 Reference slots plus a
        // ReferenceQueue. Kind 12 gets two fresh Rects. Every other value gets k6.f_2(13) and a
        // q_2.
        switch (kind) {
            case 2:
                return;
            case 4:
                this.first = new NodeArray(new Reference[16]);
                this.second = new ReferenceQueue<>();
                return;
            case 12:
                this.first = new Rect();
                this.second = new Rect();
                return;
            default:
                this.first = new k6.f_2(13);
                this.second = new androidx.emoji2.text.q_2();
                return;
        }
    }

    /**
     * Builds a two-entry dialog titled action_folder. Both entries share one ActionLambda bound to
     * the fragment and the folder, and the index given to FolderMenuAction (0 for rename, 1 for
     * remove) selects which action it runs.
     */
    public void showFolderMenu(FolderEntry folder) {
        Intrinsics.e(folder, "folder");
        DialogItem[] items = new DialogItem[2];
        g4.o_2 fragment = (g4.o_2) this.first;
        // getClass is called only for its side effect: it throws NullPointerException at once if
        // first holds no fragment, before any dialog work starts.
        fragment.getClass();
        AppCompatActivity activity = fragment.Q();
        ActionLambda actionLambda = new ActionLambda(fragment, 4, folder);
        items[0] = new DialogItem(R.string.dialog_rename_folder, false, new FolderMenuAction(actionLambda, 0), 5);
        items[1] = new DialogItem(R.string.dialog_remove_folder, false, new FolderMenuAction(actionLambda, 1), 5);
        // c0_2.E receives the activity, the title resource and the items in display order, so the
        // array order is the order users see.
        c0_2.E(activity, R.string.action_folder, items);
    }

    @Override
    public void a(Throwable error) {
        // Kind 24 sends errors to the observer in second; every other kind sends them to the
        // observer in first. This matches d, where kind 24 uses first for the disposable container
        // instead.
        switch (this.kind) {
            case 24:
                ((g7.n_2) this.second).a(error);
                return;
            default:
                ((g7.n_2) this.first).a(error);
                return;
        }
    }

    /**
     * Adds one "key=value" entry in insertion order. For example, appendEntry(3, "id") adds
     * "id=3", and a null value adds "id=null" through string concatenation.
     */
    public void appendEntry(Object value, String key) {
        ((ArrayList) this.first).add(key + '=' + value);
    }

    /**
     * Applies only what changed since the previous state. Each field is compared with the stored
     * state and replaced by null when equal, so views are touched only for changed fields. When no
     * state is stored yet, every boolean is applied and every object field is applied because
     * equals(null) is false. The new state is stored only at the end, so an exception from a
     * missing binding leaves the old state in place for the next diff.
     */
    public void applyViewState(g4.b0_2 viewState) {
        Intrinsics.e(viewState, "viewState");
        g4.b0_2 previous = (g4.b0_2) this.second;
        String previousTitle = previous != null ? previous.a : null;
        String title = viewState.a;
        // title.equals is called on the new value, so the view state must never carry a null
        // title. A null previous title simply counts as changed.
        if (title.equals(previousTitle)) {
            title = null;
        }
        z4.e previousIcon = previous != null ? previous.b : null;
        z4.e icon = viewState.b;
        if (icon.equals(previousIcon)) {
            icon = null;
        }
        boolean showRefreshValue = viewState.c;
        Boolean showRefresh = showRefreshValue;
        // Booleans need the explicit previous != null test because there is no object to call
        // equals on. Boxing into Boolean lets null mean unchanged.
        if (previous != null && showRefreshValue == previous.c) {
            showRefresh = null;
        }
        boolean menuVisibleValue = viewState.e;
        Boolean menuVisible = menuVisibleValue;
        if (previous != null && menuVisibleValue == previous.e) {
            menuVisible = null;
        }
        b5.j_2 previousColors = previous != null ? previous.f : null;
        b5.j_2 colors = viewState.f;
        if (colors.equals(previousColors)) {
            colors = null;
        }
        boolean secondaryEnabledValue = viewState.g_2;
        Boolean secondaryEnabled = secondaryEnabledValue;
        if (previous != null && secondaryEnabledValue == previous.g_2) {
            secondaryEnabled = null;
        }
        boolean primaryEnabledValue = viewState.h;
        Boolean primaryEnabled = primaryEnabledValue;
        if (previous != null && primaryEnabledValue == previous.h) {
            primaryEnabled = null;
        }
        List previousBookmarks = previous != null ? previous.i : null;
        List bookmarks = viewState.i;
        if (bookmarks.equals(previousBookmarks)) {
            bookmarks = null;
        }
        boolean bookmarkedValue = viewState.j;
        Boolean bookmarked = bookmarkedValue;
        if (previous != null && bookmarkedValue == previous.j) {
            bookmarked = null;
        }
        boolean bookmarkEnabledValue = viewState.k;
        Boolean bookmarkEnabled = bookmarkEnabledValue;
        if (previous != null && bookmarkEnabledValue == previous.k) {
            bookmarkEnabled = null;
        }
        boolean alternateIconValue = viewState.l;
        Boolean alternateIcon = alternateIconValue;
        if (previous != null && alternateIconValue == previous.l) {
            alternateIcon = null;
        }
        String previousMessage = previous != null ? previous.m : null;
        String message = viewState.m;
        if (message.equals(previousMessage)) {
            message = null;
        }
        g4.o_2 fragment = (g4.o_2) this.first;
        fragment.getClass();
        // The blocks run in a fixed order: enabled flags, title, icon, menu, colour animation,
        // refresh icon, bookmark list, bookmark icon and state, back icon, message. Each block is
        // independent, so changing one field never re-applies another.
        if (primaryEnabled != null) {
            boolean booleanValue = primaryEnabled;
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                // Intrinsics.i receives the property name and throw null follows; the method never
                // continues with a null binding. The same guard repeats before every binding
                // access below.
                Intrinsics.i("binding");
                throw null;
            }
            binding.c.setEnabled(booleanValue);
        }
        if (secondaryEnabled != null) {
            boolean booleanValue = secondaryEnabled;
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            binding.d.setEnabled(booleanValue);
        }
        if (title != null) {
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            binding.t.setText(title);
        }
        if (icon != null) {
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            // The icon is turned into a drawable through d_2.f with the activity. The image view
            // is then set to GONE (8) when that drawable is null and VISIBLE (0) otherwise, so a
            // missing favicon leaves no empty gap.
            BitmapDrawable drawable = d_2.f(fragment.Q(), icon);
            binding.w.setImageDrawable(drawable);
            s4.a_2 binding2 = fragment.Z;
            if (binding2 == null) {
                Intrinsics.i("binding");
                throw null;
            }
            ImageView imageView = binding2.w;
            imageView.setVisibility(imageView.getDrawable() == null ? 8 : 0);
        }
        if (menuVisible != null) {
            boolean booleanValue = menuVisible;
            // All three menu items may still be null if the options menu has not been created yet.
            // They are skipped individually rather than failing the update.
            MenuItem menuItem = fragment.c0;
            if (menuItem != null) {
                menuItem.setVisible(booleanValue);
            }
            MenuItem menuItem2 = fragment.d0;
            if (menuItem2 != null) {
                menuItem2.setVisible(booleanValue);
            }
            MenuItem menuItem3 = fragment.e0;
            if (menuItem3 != null) {
                menuItem3.setVisible(booleanValue);
            }
        }
        if (colors != null) {
            // p9.l_2.q0 yields an Integer from the colour list or null. On null the colour step
            // does nothing, and the state still counts as applied.
            Number number = (Integer) p9.l_2.q0(colors);
            if (number != null) {
                int color = number.intValue();
                // The toolbar colour animates only when the theme_color preference check passes
                // and the stored theme integer is exactly 2. Otherwise a colour change is absorbed
                // without visual effect.
                if (AppPrefs.a("theme_color") && AppPrefs.a.getInt("theme", 0) == 2) {
                    int backgroundColor = ((Number) fragment.f0.a()).intValue();
                    TaggedHolder holder = new TaggedHolder(11, false);
                    s4.a_2 binding = fragment.Z;
                    if (binding == null) {
                        Intrinsics.i("binding");
                        throw null;
                    }
                    a0.t_2 listener = new a0.t_2(3, fragment);
                    Integer stored = (Integer) holder.payload;
                    int startColor;
                    // The animation starts from the colour stored in the new holder's payload when
                    // one is present, otherwise from the fragment's current background colour.
                    if (stored != null) {
                        startColor = stored;
                    } else {
                        startColor = backgroundColor;
                    }
                    boolean flag = b5.g.a;
                    // a grey colour (equal red, green and blue) falls back to the background colour
                    int green = (color & 0xff00) >> 8;
                    // Alpha is ignored in this test. For example, 0xFF336699 has red 0x33 and
                    // green 0x66, which differ, so the colour is kept; 0xFF777777 has all three at
                    // 0x77, so the background colour replaces it.
                    if ((color & 0xff0000) >> 16 == green && green == (color & 0xff)) {
                        color = backgroundColor;
                    }
                    // When an end colour equals the background, -1 is used as its accent instead
                    // of the value a.a_2.y derives with factor 0.25F, so both ends share the same
                    // fallback in that case.
                    int startAccent = startColor == backgroundColor ? -1 : a.a_2.y(startColor, 0.25F, -1);
                    int endAccent = color == backgroundColor ? -1 : a.a_2.y(color, 0.25F, -1);
                    // i4.a_2 receives start and end colours, both accents, the listener bound to
                    // the fragment and the holder. It runs for 300 ms on binding.A.
                    Animation animation = new i4.a_2(startColor, color, startAccent, endAccent, listener, holder);
                    animation.setDuration(300L);
                    binding.A.startAnimation(animation);
                }
            }
        }
        if (showRefresh != null) {
            boolean booleanValue = showRefresh;
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            // True shows the refresh icon and false the delete icon on binding.v.
            int iconRes = booleanValue ? R.drawable.ic_action_refresh : R.drawable.ic_action_delete;
            binding.v.setImageResource(iconRes);
        }
        if (bookmarks != null) {
            h4.b_2 bookmarksAdapter = fragment.b0;
            if (bookmarksAdapter == null) {
                Intrinsics.i("bookmarksAdapter");
                throw null;
            }
            // The adapter is given the whole new list whenever it differs by equals from the
            // previous one, never a partial change.
            bookmarksAdapter.k(bookmarks);
        }
        int bookmarkIcon = R.drawable.ic_bookmark;
        if (bookmarked != null) {
            boolean booleanValue = bookmarked;
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            // True shows ic_bookmark and false ic_action_star. The same view b also receives the
            // enabled flag below.
            int iconRes = booleanValue ? R.drawable.ic_bookmark : R.drawable.ic_action_star;
            binding.b.setImageResource(iconRes);
        }
        if (bookmarkEnabled != null) {
            boolean booleanValue = bookmarkEnabled;
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            binding.b.setEnabled(booleanValue);
        }
        if (alternateIcon != null) {
            boolean booleanValue = alternateIcon;
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            // True reuses the ic_bookmark resource held in bookmarkIcon, and false shows
            // ic_action_back on binding.f.
            int iconRes = !booleanValue ? R.drawable.ic_action_back : bookmarkIcon;
            binding.f.setImageResource(iconRes);
        }
        if (message != null) {
            // An empty message hides binding.l. A non-empty one shows it and writes the text into
            // binding.o. Because unchanged messages were nulled above, repeating the same text
            // does nothing.
            if (message.length() == 0) {
                s4.a_2 binding = fragment.Z;
                if (binding == null) {
                    Intrinsics.i("binding");
                    throw null;
                }
                binding.l.setVisibility(View.GONE);
            } else {
                s4.a_2 binding = fragment.Z;
                if (binding == null) {
                    Intrinsics.i("binding");
                    throw null;
                }
                binding.l.setVisibility(View.VISIBLE);
                s4.a_2 binding2 = fragment.Z;
                if (binding2 == null) {
                    Intrinsics.i("binding");
                    throw null;
                }
                binding2.o.setText(message);
            }
        }
        // This becomes the baseline for the next call's diff, which is why the order matters: it
        // must come after all views are updated.
        this.second = viewState;
    }

    @Override
    public void b() {
        // The supplier sits in field c of the n7.g held in second, and the observer in first
        // receives exactly one signal per call.
        w4.b_2 supplier = (w4.b_2) ((n7.g) this.second).c;
        g7.n_2 observer = (g7.n_2) this.first;
        Object value;
        try {
            value = supplier.get();
        } catch (Throwable error) {
            a.a_2.F(error);
            observer.a(error);
            return;
        }
        if (value == null) {
            // A null result is not passed on. The observer gets a NullPointerException with a
            // fixed message instead, so g never receives null here.
            observer.a(new NullPointerException("The value supplied is null"));
        } else {
            observer.g(value);
        }
    }

    @Override
    public Object c(Object value) {
        // Each kind turns the incoming value into a different result object. The value's type is
        // forced by a cast, so a mismatched input throws ClassCastException.
        switch (this.kind) {
            case 15: {
                ((Number) value).longValue();
                Context context = (BrowserApp) this.first;
                ArrayList list = new ArrayList<>();
                BufferedReader reader = null;
                try {
                    // Reads the default_bookmarks raw resource line by line. Each line must be a
                    // whole JSON object with url, title, order and folder. add_date and icon fall
                    // back to "" through optString when missing.
                    InputStream stream = context.getResources().openRawResource(R.raw.default_bookmarks);
                    InputStreamReader streamReader = new InputStreamReader(stream);
                    reader = new BufferedReader(streamReader);
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        try {
                            JSONObject object = new JSONObject(line);
                            list.add(new UrlEntry(object.getString("url"), object.getString("title"), object.getInt("order"), d_2.d(object.getString("folder")), object.optString("add_date"), object.optString("icon")));
                        } catch (JSONException e) {
                            // A malformed line is logged with its text and skipped, so one bad
                            // entry never drops the others.
                            Log.e("BookmarkParser", "Can't parse line " + line, e);
                        }
                    }
                } catch (IOException e) {
                    // A read failure ends the loop early, but the entries parsed so far stay in
                    // the list and are still used below.
                    Log.e("BookmarkParser", "Error reading the bookmarks file", e);
                } finally {
                    // The finally step passes the reader to f_2.e whether reading finished, failed
                    // or never opened, in which case the reader is still null.
                    android.support.v4.media.session.f_2.e(reader);
                }
                AppRepository appRepository = (AppRepository) this.second;
                // The parsed list and the repository from second go to b5.b_2 with mode 2, and
                // n7.b_2 wraps that as the returned value.
                b5.b_2 task = new b5.b_2(appRepository, 2, list);
                return new n7.b_2(1, task);
            }
            case 16: {
                g7.e result;
                // A true input saves a bookmark and a false input returns the fixed value p7.e.a.
                if ((Boolean) value) {
                    AppRepository appRepository = DatabaseHolder.a;
                    if (appRepository == null) {
                        // The lock on RepositoryLock ensures at most one AppRepository is created
                        // even when several threads find the field null at once. The unlocked read
                        // before it lets later calls skip the lock.
                        synchronized (RepositoryLock.class) {
                            // checked again: another thread may have stored one while this one waited
                            appRepository = DatabaseHolder.a;
                            if (appRepository == null) {
                                Object lock = AppRepository.c;
                                BrowserApp app = BrowserApp.a;
                                Application application = android.support.v4.media.session.f_2.o();
                                appRepository = DatabaseHolder.a = new AppRepository(application);
                            }
                        }
                    }
                    // In this role second holds the URL and first the title, the reverse of what
                    // the slot order might suggest.
                    String url = (String) this.second;
                    String title = (String) this.first;
                    // The new entry gets order 0, folder p4.c_2.c and empty strings for add date
                    // and icon.
                    UrlEntry urlEntry = new UrlEntry(url, title, 0, p4.c_2.c, "", "");
                    BookmarkTask bookmarkTask = new BookmarkTask(appRepository, urlEntry, 0);
                    o7.e0_2 source = new o7.e0_2(3, bookmarkTask);
                    result = new p7.d_2(1, source);
                } else {
                    result = p7.e.a;
                }
                return result;
            }
            default: {
                ((Boolean) value).getClass();
                TabManager tabManager = (TabManager) this.first;
                tabManager.getClass();
                TabCreator tabCreator = (TabCreator) this.second;
                // l4.z_2 links the tab manager and the tab creator as the work run by the o7.e0_2
                // source. n7.g then attaches ConsumerAction with the manager, and g applies
                // AppExecutors.scheduler to the result.
                l4.z_2 action = new l4.z_2(tabManager, 0, tabCreator);
                o7.e0_2 source = new o7.e0_2(3, action);
                ConsumerAction consumerAction = new ConsumerAction(0, tabManager);
                return new n7.g(source, 4, consumerAction).g(AppExecutors.scheduler);
            }
        }
    }

    @Override
    public void d(h7.b_2 disposable) {
        // Kind 24 hands the disposable to k7.a_2.d with the m7.e in first. Other kinds pass it
        // straight to the observer in first.
        switch (this.kind) {
            case 24:
                k7.a_2.d((m7.e) this.first, disposable);
                return;
            default:
                ((g7.n_2) this.first).d(disposable);
                return;
        }
    }

    @Override
    public int e() {
        // Returns the button's width. It falls back to the strategy's own value when there is no
        // View parent or the parent's width is wrap_content (-2), because a parent-derived width
        // would then be meaningless.
        View view = (ExtendedFloatingActionButton) this.second;
        boolean hasParentView = view.getParent() instanceof View;
        b6.e strategy = (b6.e) this.first;
        if (!hasParentView) {
            return strategy.e();
        }
        View parent = (View) view.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams != null && layoutParams.width == -2) {
            return strategy.e();
        }
        int paddingLeft = parent.getPaddingLeft();
        int padding = parent.getPaddingRight() + paddingLeft;
        ViewGroup.MarginLayoutParams marginParams;
        int margins;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                && (marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()) != null) {
            margins = marginParams.leftMargin + marginParams.rightMargin;
        } else {
            margins = 0;
        }
        // Parent width minus its horizontal padding and the button's side margins. For example, a
        // 1080 px parent with 16+16 padding and 24+24 margins gives 1080 - 48 - 32 = 1000.
        return parent.getWidth() - margins - padding;
    }

    @Override
    public int f() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.second;
        int height = button.I;
        View content = ((b6.e) this.first).b;
        if (height == -1) {
            if (!(button.getParent() instanceof View)) {
                return content.getMeasuredHeight();
            }
            View parent = (View) button.getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            if (layoutParams != null && layoutParams.height == -2) {
                return content.getMeasuredHeight();
            }
            int paddingTop = parent.getPaddingTop();
            int padding = parent.getPaddingBottom() + paddingTop;
            ViewGroup.MarginLayoutParams marginParams;
            int margins;
            if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    && (marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams()) != null) {
                margins = marginParams.topMargin + marginParams.bottomMargin;
            } else {
                margins = 0;
            }
            // Same arithmetic as the width: a 600 px parent with 8+8 padding and no margins gives
            // 584.
            return parent.getHeight() - margins - padding;
        }
        if (height != 0 && height != -2) {
            // An explicit size such as 120 is returned unchanged, without measuring anything.
            return height;
        }
        return content.getMeasuredHeight();
    }

    public void finishActionMode(j.a_2 mode) {
        androidx.emoji2.text.u_2 wrapper = (androidx.emoji2.text.u_2) this.first;
        // The callback's onDestroyActionMode runs first, with a mode wrapped by wrapper.k, before
        // any of the delegate's fields are reset.
        j.f_2 wrappedMode = wrapper.k(mode);
        ((ActionMode.Callback) wrapper.a).onDestroyActionMode(wrappedMode);
        androidx.appcompat.app.a0_2 delegate = (androidx.appcompat.app.a0_2) this.second;
        // When y is set, the runnable z is removed from the decor view's queue.
        if (delegate.y != null) {
            delegate.n.getDecorView().removeCallbacks(delegate.z);
        }
        if (delegate.x != null) {
            z0_2 running = delegate.A;
            // Any z0_2 still held in A is stopped through b() before a new one is created, so two
            // of them never run on x at once.
            if (running != null) {
                running.b();
            }
            z0_2 fadeOut = r0_2.a(delegate.x);
            fadeOut.a(0.0f);
            // The new z0_2 built from x and given 0.0f is stored in A so that a later call can
            // stop it, and a q_2 listener bound to this is attached through d.
            delegate.A = fadeOut;
            fadeOut.d(new androidx.appcompat.app.q_2(2, this));
        }
        // Clearing w comes after the callback has been notified, so the callback still runs while
        // the delegate holds the mode.
        delegate.w = null;
        ViewGroup viewGroup = delegate.C;
        WeakHashMap weakHashMap = r0_2.a;
        i2.d0_2.c(viewGroup);
        delegate.H();
    }

    @Override
    public void g(Object value) {
        ((g7.n_2) this.second).g(value);
    }

    public String getValue() {
        return (String) this.second;
    }

    @Override
    public Object h() {
        // Returns the span-collecting wrapper, or null when m has not yet added any span.
        return (androidx.emoji2.text.a0_2) this.first;
    }

    public void removeCustomView() {
        g4.o_2 fragment = (g4.o_2) this.first;
        // -1 is the platform value for an unspecified orientation, so any orientation lock taken
        // for the custom view is released.
        fragment.Q().setRequestedOrientation(-1);
        View customView = fragment.h0;
        if (customView != null) {
            s4.a_2 binding = fragment.Z;
            if (binding == null) {
                Intrinsics.i("binding");
                throw null;
            }
            ViewGroup root = binding.a;
            Intrinsics.d(root, "binding.root");
            // The view is removed from the binding's root only when one is stored, but h0 is
            // cleared either way before S(false, false) runs.
            root.removeView(customView);
        }
        fragment.h0 = null;
        fragment.S(false, false);
    }

    @Override
    public w1_2 i(View view, w1_2 insets) {
        // A fresh m0_2 is filled from the initial values in second for every insets pass, so the
        // listener in first can adjust its copy without drifting the stored initial values across
        // repeated calls.
        com.google.android.material.internal.m0_2 padding = new com.google.android.material.internal.m0_2();
        com.google.android.material.internal.m0_2 initial = (com.google.android.material.internal.m0_2) this.second;
        padding.a = initial.a;
        padding.b = initial.b;
        padding.c = initial.c;
        padding.d = initial.d;
        return ((com.google.android.material.internal.l0_2) this.first).l(view, insets, padding);
    }

    public boolean isSelectedById(long id) {
        // Scans the list held in first of the dispatcher in second. The first item whose a equals
        // id decides the answer; a duplicate id later in the list is ignored.
        ArrayList items = (ArrayList) ((RoleDispatcher) this.second).first;
        int size = items.size();
        n0.i_2 match = null;
        for (int index = 0; index < size; index++) {
            n0.i_2 item = (n0.i_2) items.get(index);
            if (item.a == id) {
                match = item;
                break;
            }
        }
        // Returns that item's h flag, and false when the list is empty or no item matches.
        return match != null ? match.h : false;
    }

    @Override
    public Object j(c9.f_2 collector, h8.d_2 continuation) {
        // Both branches wrap the collector and run the upstream in first. Any result other than
        // COROUTINE_SUSPENDED is replaced by d8.l_2.a, so the caller sees either suspension or
        // that single completion value.
        switch (this.kind) {
            case 8: {
                androidx.slidingpanelayout.widget.c_2 wrapped = new androidx.slidingpanelayout.widget.c_2(collector,
                        (androidx.emoji2.text.u_2) this.second);
                Object result = ((CallbackAdapter) this.first).j(wrapped, continuation);
                return result != i8.a_2.COROUTINE_SUSPENDED ? d8.l_2.a : result;
            }
            default: {
                // A new q8.l_2 is created for each collection, so state kept by c9.c_2 is never
                // shared between two calls.
                q8.l_2 ref = new q8.l_2();
                c9.c_2 wrapped = new c9.c_2(ref, collector, (c9.a0_2) this.second);
                Object result = ((d9.n_2) this.first).j(wrapped, continuation);
                return result != i8.a_2.COROUTINE_SUSPENDED ? d8.l_2.a : result;
            }
        }
    }

    @Override
    public int l() {
        // Returns the button's C field as is.
        return ((ExtendedFloatingActionButton) this.second).C;
    }

    @Override
    public boolean m(CharSequence charSequence, int start, int end, androidx.emoji2.text.x_2 metadata) {
        // When the bit with value 4 is set in metadata.c, the method returns true without creating
        // the wrapper or adding a span.
        if ((metadata.c & 4) > 0) {
            return true;
        }
        if ((androidx.emoji2.text.a0_2) this.first == null) {
            // The wrapper is created from the first character sequence seen: a Spannable is
            // wrapped directly, and anything else is copied into a SpannableString. Later calls
            // add spans to that same wrapper.
            this.first = new androidx.emoji2.text.a0_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        if (((k6.f_2) this.second) == null) {
            throw null;
        }
        ((androidx.emoji2.text.a0_2) this.first).setSpan(new androidx.emoji2.text.y_2(metadata), start, end, 33);
        return true;
    }

    @Override
    public int n() {
        // Returns the button's B field as is.
        return ((ExtendedFloatingActionButton) this.second).B;
    }

    @Override
    public ViewGroup.LayoutParams o() {
        int height = ((ExtendedFloatingActionButton) this.second).I;
        // Width is always MATCH_PARENT (-1). A height field of 0 becomes WRAP_CONTENT (-2), while
        // -1, -2 or a pixel value pass through. For example, I = 96 gives 96.
        return new ViewGroup.LayoutParams(-1, height == 0 ? -2 : height);
    }

    public void onFragmentViewDestroyed(androidx.fragment.app.x_2 fragment, View view, boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            // The parent fragment's manager is told first, with fromParent true, so ancestors'
            // registrations are handled before this manager's own.
            parent.j().l.onFragmentViewDestroyed(fragment, view, true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            // When the call came from a child manager, every holder here is skipped; only direct
            // calls reach the matching logic.
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
            androidx.fragment.app.m0_2 fragmentManager = (androidx.fragment.app.m0_2) this.second;
            // Only the holder whose callback was registered for exactly this fragment, compared by
            // reference, reacts.
            if (fragment == (androidx.fragment.app.x_2) callback.b) {
                RoleDispatcher dispatcher = fragmentManager.l;
                // The lookup and the removal happen under the list's own lock, so the index cannot
                // go stale through other code locking the same list. The scan stops at the first
                // match, so a callback registered twice loses only one entry.
                synchronized ((CopyOnWriteArrayList) dispatcher.first) {
                    int size = ((CopyOnWriteArrayList) dispatcher.first).size();
                    for (int index = 0; index < size; index++) {
                        if (((androidx.fragment.app.c0_2) ((CopyOnWriteArrayList) dispatcher.first).get(index)).a == callback) {
                            ((CopyOnWriteArrayList) dispatcher.first).remove(index);
                            break;
                        }
                    }
                }
                androidx.viewpager2.adapter.d_2 adapter = (androidx.viewpager2.adapter.d_2) callback.d;
                FrameLayout container = (FrameLayout) callback.c;
                adapter.getClass();
                // After unregistering, the destroyed view and the callback's FrameLayout are
                // passed to d_2.k on the adapter class.
                androidx.viewpager2.adapter.d_2.k(view, container);
            }
        }
    }

    public void postResult(f2.d_2 result) {
        int code = result.b;
        Handler handler = (Handler) this.second;
        CallbackAdapter callbackAdapter = (CallbackAdapter) this.first;
        // Code 0 posts the result's a value through a9.c_2. Any other code posts an i_2 carrying
        // the code. Both run later on the handler's thread, never inline.
        if (code == 0) {
            handler.post(new a9.c_2(callbackAdapter, 2, result.a));
        } else {
            handler.post(new androidx.emoji2.text.i_2(code, 3, callbackAdapter));
        }
    }

    public boolean prepareActionMode(j.a_2 mode, k.i_2 menuBuilder) {
        androidx.appcompat.app.a0_2 delegate = (androidx.appcompat.app.a0_2) this.second;
        ViewGroup viewGroup = delegate.C;
        WeakHashMap weakHashMap = r0_2.a;
        i2.d0_2.c(viewGroup);
        androidx.emoji2.text.u_2 wrapper = (androidx.emoji2.text.u_2) this.first;
        j.f_2 wrappedMode = wrapper.k(mode);
        p.s_2 menus = (p.s_2) wrapper.d;
        // Menu wrappers are cached per builder in wrapper.d, so repeated prepare calls reuse one
        // k.y_2 instead of creating a new wrapper each time.
        Menu menu = (Menu) menus.get(menuBuilder);
        if (menu == null) {
            menu = new k.y_2((Context) wrapper.b, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        // The callback's answer is returned unchanged, so it alone decides whether the menu was
        // updated.
        return ((ActionMode.Callback) wrapper.a).onPrepareActionMode(wrappedMode, menu);
    }

    public boolean processItem(RoleDispatcher event, boolean inBounds) {
        TaggedHolder root = (TaggedHolder) this.second;
        // root.o decides first whether the event changes anything. If it does not, no child sees
        // the event and false is returned.
        boolean changed = root.o((p.i_2) event.first, (s0.h_2) this.first, event, inBounds);
        if (!changed) {
            return false;
        }
        NodeArray children = (NodeArray) root.payload;
        int count = children.c;
        boolean dispatched = false;
        if (count > 0) {
            Object[] items = children.a;
            int index = 0;
            do {
                // The child's B is called before the OR, so every child runs even after one has
                // returned true.
                dispatched = ((n0.d_2) items[index]).B(event, inBounds) || dispatched;
            } while (++index < count);
        }
        // The count is read again because the first pass may have changed the children. The second
        // pass calls A on every child the same way.
        int count2 = children.c;
        boolean finished = false;
        if (count2 > 0) {
            Object[] items = children.a;
            int index = 0;
            do {
                finished = ((n0.d_2) items[index]).A(event) || finished;
            } while (++index < count2);
        }
        // root.p runs only after both passes. The result is true if any child returned true in
        // either pass.
        root.p(event);
        return finished || dispatched;
    }

    public void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
        Message obtain = Message.obtain();
        obtain.what = what;
        // arg1 is always set to 1, so the receiving handler can tell these messages apart only by
        // what and the bundle.
        obtain.arg1 = 1;
        obtain.setData(bundle);
        obtain.replyTo = replyTo;
        ((Messenger) this.first).send(obtain);
    }

    public void showBookmarkMenu(UrlEntry bookmark) {
        Intrinsics.e(bookmark, "bookmark");
        // The seven entries map in order to indexes 0 to 6 of BookmarkMenuAction. The incognito
        // entry alone passes true and 1 where the others pass false and 5.
        DialogItem[] items = new DialogItem[7];
        g4.o_2 fragment = (g4.o_2) this.first;
        fragment.getClass();
        AppCompatActivity activity = fragment.Q();
        ActionLambda actionLambda = new ActionLambda(fragment, 3, bookmark);
        items[0] = new DialogItem(R.string.dialog_open_new_tab, false, new BookmarkMenuAction(actionLambda, 0), 5);
        items[1] = new DialogItem(R.string.dialog_open_background_tab, false, new BookmarkMenuAction(actionLambda, 1), 5);
        items[2] = new DialogItem(R.string.dialog_open_incognito_tab, true, new BookmarkMenuAction(actionLambda, 2), 1);
        items[3] = new DialogItem(R.string.action_share, false, new BookmarkMenuAction(actionLambda, 3), 5);
        items[4] = new DialogItem(R.string.str_dialog_copy_link, false, new BookmarkMenuAction(actionLambda, 4), 5);
        items[5] = new DialogItem(R.string.str_dialog_remove_bookmark, false, new BookmarkMenuAction(actionLambda, 5), 5);
        items[6] = new DialogItem(R.string.str_dialog_edit_bookmark, false, new BookmarkMenuAction(actionLambda, 6), 5);
        // The dialog is titled with the bookmarks page string and lists the entries in array
        // order.
        c0_2.E(activity, R.string.page_bookmarks, items);
    }

    public void showCloseTabsMenu(int position) {
        DialogItem[] items = new DialogItem[3];
        g4.o_2 fragment = (g4.o_2) this.first;
        AppCompatActivity activity = fragment.Q();
        // Each g4.g gets the tapped position and a mode: 0 for tabs after it, 1 for other tabs and
        // 2 for all tabs.
        items[0] = new DialogItem(R.string.close_after_tabs, false, new g4.g(fragment, position, 0), 5);
        items[1] = new DialogItem(R.string.close_other_tabs, false, new g4.g(fragment, position, 1), 5);
        items[2] = new DialogItem(R.string.close_all_tabs, false, new g4.g(fragment, position, 2), 5);
        c0_2.E(activity, R.string.dialog_title_close_browser, items);
    }

    public void showHistoryMenu(p4.f_2 entry) {
        DialogItem[] items = new DialogItem[6];
        g4.o_2 fragment = (g4.o_2) this.first;
        fragment.getClass();
        AppCompatActivity activity = fragment.Q();
        // Uses the same pattern as the bookmark menu with mode 5 of ActionLambda. The incognito
        // entry here keeps false but passes 1 as its last argument.
        ActionLambda actionLambda = new ActionLambda(fragment, 5, entry);
        items[0] = new DialogItem(R.string.dialog_open_new_tab, false, new HistoryMenuAction(actionLambda, 0), 5);
        items[1] = new DialogItem(R.string.dialog_open_background_tab, false, new HistoryMenuAction(actionLambda, 1), 5);
        items[2] = new DialogItem(R.string.dialog_open_incognito_tab, false, new HistoryMenuAction(actionLambda, 2), 1);
        items[3] = new DialogItem(R.string.action_share, false, new HistoryMenuAction(actionLambda, 3), 5);
        items[4] = new DialogItem(R.string.str_dialog_copy_link, false, new HistoryMenuAction(actionLambda, 4), 5);
        // Index 5 removes the entry from history, the only action that differs from the bookmark
        // menu's set.
        items[5] = new DialogItem(R.string.dialog_remove_from_history, false, new HistoryMenuAction(actionLambda, 5), 5);
        c0_2.E(activity, R.string.action_history, items);
    }

    public void slideIn() {
        LinearLayout linearLayout = (LinearLayout) this.first;
        int height = linearLayout.getHeight();
        // A bar that has not been laid out reports height 0, so it is measured with unspecified
        // specs to get its natural height for the slide distance.
        if (height == 0) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            linearLayout.measure(makeMeasureSpec, makeMeasureSpec);
            height = linearLayout.getMeasuredHeight();
        }
        // Animates only when the bar is fully hidden. With height 120, translation -120 passes
        // because -120 < -119.99, while -60 does not, so a half-shown bar is left alone.
        if (linearLayout.getTranslationY() < (-height) + 0.01f) {
            // n4.h_2 gets the height, the bar and the WebView; mode 1 here and 0 in slideOut
            // select the direction. Both run for 250 ms with SmoothInterpolator.
            Animation animation = new n4.h_2(height, linearLayout, (WebView) this.second, 1);
            animation.setDuration(250L);
            boolean flag = b5.g.a;
            animation.setInterpolator(new SmoothInterpolator());
            linearLayout.startAnimation(animation);
        }
    }

    public void slideOut() {
        LinearLayout linearLayout = (LinearLayout) this.first;
        int height = linearLayout.getHeight();
        // Animates only when the bar is at rest at about zero translation. Unlike slideIn it does
        // not measure, so a bar that was never laid out slides by a height of 0.
        if (linearLayout.getTranslationY() > -0.01f) {
            Animation animation = new n4.h_2(height, linearLayout, (WebView) this.second, 0);
            animation.setDuration(250L);
            boolean flag = b5.g.a;
            animation.setInterpolator(new SmoothInterpolator());
            linearLayout.startAnimation(animation);
        }
    }

    /**
     * Walks the list as a path from the root. Existing children are reused while every earlier
     * element has matched; after the first miss, each remaining element gets a new node appended
     * under the previous one.
     */
    public void updateNodes(long time, List list) {
        TaggedHolder parent = (TaggedHolder) this.second;
        int size = list.size();
        boolean fullyMatched = true;
        for (int i = 0; i < size; i++) {
            ModifierNode modifierNode = (ModifierNode) list.get(i);
            if (fullyMatched) {
                NodeArray nodeArray = (NodeArray) parent.payload;
                int count = nodeArray.c;
                Object found = null;
                if (count > 0) {
                    Object[] objArr = nodeArray.a;
                    int index = 0;
                    do {
                        // A child matches when Intrinsics.a holds for its l and the list element;
                        // the first such child in array order is taken.
                        if (Intrinsics.a(((n0.d_2) objArr[index]).l, modifierNode)) {
                            found = objArr[index];
                            break;
                        }
                    } while (++index < count);
                }
                n0.d_2 existing = (n0.d_2) found;
                if (existing != null) {
                    // A reused node has r set and receives the time in m, then becomes the parent
                    // for the next element.
                    existing.r = true;
                    existing.m.a(time);
                    parent = existing;
                    continue;
                }
                fullyMatched = false;
            }
            // For example, with existing A then B, the list [A, B, C] reuses A and B and adds C
            // under B. The list [A, X, B] reuses A, then creates X and a new B under X.
            n0.d_2 created = new n0.d_2(modifierNode);
            created.m.a(time);
            ((NodeArray) parent.payload).b(created);
            parent = created;
        }
    }

    public void dispatchConfigurationChanged(boolean fromParent) {
        // Each lifecycle dispatch below first forwards to the parent fragment's manager with
        // fromParent true, so ancestors are dispatched before this manager's holders. A true
        // argument makes the loop skip every holder.
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchConfigurationChanged(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchCreate(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchCreate(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchActivityCreated(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchActivityCreated(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchStart(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchStart(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchResume(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchResume(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchPause(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchPause(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchStop(boolean fromParent) {
        androidx.fragment.app.m0_2 fragmentManager = (androidx.fragment.app.m0_2) this.second;
        // Reads the activity from the host before forwarding; otherwise the same pattern as the
        // other dispatch methods.
        FragmentActivity activity = fragmentManager.t.f;
        androidx.fragment.app.x_2 parent = fragmentManager.v;
        if (parent != null) {
            parent.j().l.dispatchStop(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchPictureInPictureChanged(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchPictureInPictureChanged(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchMultiWindowChanged(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchMultiWindowChanged(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchPreDraw(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchPreDraw(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchDestroyView(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchDestroyView(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchDestroy(boolean fromParent) {
        androidx.fragment.app.m0_2 fragmentManager = (androidx.fragment.app.m0_2) this.second;
        // Reads the activity the same way as dispatchStop before forwarding to the parent.
        FragmentActivity activity = fragmentManager.t.f;
        androidx.fragment.app.x_2 parent = fragmentManager.v;
        if (parent != null) {
            parent.j().l.dispatchDestroy(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    public void dispatchDetach(boolean fromParent) {
        androidx.fragment.app.x_2 parent = ((androidx.fragment.app.m0_2) this.second).v;
        if (parent != null) {
            parent.j().l.dispatchDetach(true);
        }
        for (androidx.fragment.app.c0_2 holder : (CopyOnWriteArrayList<androidx.fragment.app.c0_2>) this.first) {
            if (fromParent) {
                holder.getClass();
                continue;
            }
            androidx.appcompat.app.n0_2 callback = holder.a;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 19: {
                // For example, with entries "id=3" and "name=x" on an owner of class Foo, this
                // returns "Foo{id=3, name=x}", and with no entries "Foo{}".
                StringBuilder sb = new StringBuilder(100);
                sb.append(((AbstractSafeParcelable) this.second).getClass().getSimpleName());
                sb.append('{');
                ArrayList entries = (ArrayList) this.first;
                int size = entries.size();
                for (int index = 0; index < size; index++) {
                    sb.append((String) entries.get(index));
                    if (index < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            case 20:
                // Prints both slots as lower and upper bounds using their own toString.
                return "Bounds{lower=" + ((a2.f_2) this.first) + " upper=" + ((a2.f_2) this.second) + '}';
            case 22: {
                String str = "[ ";
                if (((k1.f_2) this.first) != null) {
                    // Prints the nine values of h, each followed by a space, only when first is
                    // set. The trailing part always appends first itself, so an unset first shows
                    // as "[ ] null".
                    for (int index = 0; index < 9; index++) {
                        str = str + ((k1.f_2) this.first).h[index] + " ";
                    }
                }
                return str + "] " + (k1.f_2) this.first;
            }
            default:
                return super.toString();
        }
    }
}
