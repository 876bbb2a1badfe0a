/*
 * One class plays several unrelated roles, chosen by its constructor and recorded in kind. The
 * roles are saving and restoring browser tabs, building an HTTP request, applying remember and
 * forget callbacks, drawing a circular reveal overlay, tracking pending observations, removing tab
 * views and describing a font request. The five untyped fields mean something different in each
 * role, and every method casts them to its own role's types. A method called on an instance built
 * for another role fails with a cast or null error. Each method therefore relies on the
 * constructor that set up its fields.
 */
package app.tabs;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.l_2;
import androidx.constraintlayout.motion.widget.MotionLayout;

import browser.FrozenTabState;
import app.browser.tab.Tab;
import app.browser.tab.TabLoadAction;
import browser.TabViewFilter;

import collections.ChildViewSequence;
import collections.CollectionSizes;
import collections.EmptyListHolder;
import collections.EmptyMapHolder;
import collections.IndexChecks;
import collections.IndexedItem;

import com.solsatia.lingxiliulanqiapp.R;

import common.BookmarkPayload;

import containers.ObjectSet;

import helpers.HeaderChecks;

import http.Headers;
import http.HeadersBuilder;
import http.HttpRequest;
import http.RequestUrl;
import http.UrlBuilder;

import httputil.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jobs.IconTask;

import lang.Intrinsics;
import lang.TypeChecks;

import methods.HttpMethods;

import node.Coordinator;
import node.DelegateNode;
import node.InnerCoordinator;
import node.LayoutNode;

import persistence.TabStore;

import reveal.RevealDelegate;
import reveal.RevealInfo;

import runtime.RememberedObject;
import runtime.RuntimeUtils;

import sequences.FilteringIterator;
import sequences.FilteringSequence;

import state.PendingInvalidation;

import strings.StringChecks;
import kotlin.text.StringsKt;

import app.browser.JsUtils;

import app.tasks.AppExecutors;
import app.tasks.BackgroundTask;
import tasks.UrlChecks;

import ui.TabUiCallback;

import views.TabViewHolder;

public final class TabSessionStore implements TabStore {
  // Selects which of the merged roles this instance plays; each constructor sets its own value.
  public final int kind;
  /**
   * What these fields hold depends on kind. For kind 4, container is the Application and primary,
   * secondary, tertiary and extra are the TabLoadActions that restoreTabs hands out.
   */
  public Object tertiary;
  public Object secondary;
  public Object extra;
  public Object container;
  public Object primary;

  /**
   * This shares kind 2 with the no-argument constructor but leaves every field null, so the
   * request methods need their fields set before use.
   */
  public TabSessionStore(final boolean flag) {
    this.kind = 2;
  }

  /**
   * The four actions are used for ordinary pages, home pages, bookmark pages and the local
   * web_res.html page, in that order.
   */
  public TabSessionStore(final Application application, final TabLoadAction tabLoadAction, final TabLoadAction tabLoadAction2, final TabLoadAction tabLoadAction3, final TabLoadAction tabLoadAction4) {
    this.kind = 4;
    this.container = application;
    this.primary = tabLoadAction;
    this.secondary = tabLoadAction2;
    this.tertiary = tabLoadAction3;
    this.extra = tabLoadAction4;
  }

  /**
   * The getClass calls throw on a null s, primary or list, while secondary may be null. extra
   * joins the three strings with dashes: "a", "b", "c" give "a-b-c".
   */
  public TabSessionStore(final String s, final String primary, final String secondary,
      final List list) {
    this.kind = 1;
    s.getClass();
    this.container = s;
    primary.getClass();
    this.primary = primary;
    this.secondary = secondary;
    list.getClass();
    this.tertiary = list;
    this.extra = s + "-" + primary + "-" + secondary;
  }

  /**
   * Three insertion-ordered sets plus one PendingInvalidation, which recordObservation passes to
   * the container callback.
   */
  public TabSessionStore(final l_2 container) {
    this.kind = 0;
    this.container = container;
    this.primary = new LinkedHashSet();
    this.secondary = new LinkedHashSet();
    this.tertiary = new LinkedHashSet();
    this.extra = new PendingInvalidation(5, this);
  }

  /**
   * The delegate must be both a ViewGroup and a RevealDelegate. setWillNotDraw(false) lets the
   * view's own drawing run, and the anti-aliased paint starts at colour 0, so no overlay rectangle
   * is drawn until setColor2 sets one with some alpha.
   */
  public TabSessionStore(final RevealDelegate delegate) {
    this.kind = 7;
    this.container = (ViewGroup) delegate;
    final View view = (View) delegate;
    this.primary = view;
    view.setWillNotDraw(false);
    new Path();
    new Paint(7);
    final Paint secondary = new Paint(1);
    this.secondary = secondary;
    secondary.setColor(0);
  }

  public TabSessionStore(final MotionLayout container) {
    this.kind = 5;
    this.primary = new ArrayList();
    this.extra = new ArrayList();
    this.container = container;
  }

  /**
   * The FrameLayout here is the one removeAllChildren removes views from; tertiary starts as an
   * empty list.
   */
  public TabSessionStore(final FrameLayout container, final TabViewHolder viewHolder, final TabUiCallback secondary) {
    this.kind = 3;
    Intrinsics.checkNotNullParameter(container, "container");
    this.container = container;
    this.primary = viewHolder;
    this.secondary = secondary;
    this.tertiary = new ArrayList<>();
  }

  /**
   * The request builder starts with GET, an empty header builder and no tags; the URL (container)
   * and body (tertiary) stay null until setUrl and setMethod set them.
   */
  public TabSessionStore() {
    this.kind = 2;
    this.extra = new LinkedHashMap();
    this.primary = "GET";
    this.secondary = new HeadersBuilder(0);
  }

  /**
   * container is the set of objects that may be abandoned; primary collects remembered objects and
   * secondary forgotten ones, and extra, the set of nodes to release, stays null unless assigned.
   */
  public TabSessionStore(final HashSet container) {
    this.kind = 6;
    this.container = container;
    this.primary = new ArrayList();
    this.secondary = new ArrayList();
    this.tertiary = new ArrayList();
  }

  @Override
  public List restoreTabs() {
    final Application application = (Application) this.container;
    final File file = new File(application.getFilesDir(), "SAVED_TABS.parcel");
    FileInputStream fileInputStream = null;
    Bundle bundle = null;
    // The saved file is deleted after every read attempt, successful or not.
    try {
      fileInputStream = new FileInputStream(file);
      final Parcel obtain = Parcel.obtain();
      // The whole file is read into one array sized from the channel. The Parcel is rewound to
      // position 0 after unmarshalling, because readBundle reads from the current position.
      final byte[] array = new byte[(int) fileInputStream.getChannel().size()];
      fileInputStream.read(array, 0, array.length);
      obtain.unmarshall(array, 0, array.length);
      obtain.setDataPosition(0);
      bundle = obtain.readBundle(ClassLoader.getSystemClassLoader());
      bundle.putAll(bundle);
      obtain.recycle();
    } catch (FileNotFoundException ex) {
      Log.e("FileUtils", "Unable to read bundle from storage");
    } catch (IOException ex) {
      Log.e("FileUtils", "Unable to read bundle from storage", ex);
    } finally {
      file.delete();
      android.support.v4.media.session.f_2.e(fileInputStream);
    }
    List list;
    if (bundle != null) {
      final Set<String> keySet = bundle.keySet();
      Intrinsics.checkNotNullExpressionValue(keySet, "bundle.keySet()");
      final Iterable<String> iterable = keySet;
      final ArrayList<String> collection = new ArrayList<>();
      for (final String key : iterable) {
        if (StringChecks.startsWith(key, "WEBVIEW_", false)) {
          collection.add(key);
        }
      }
      final ArrayList<BookmarkPayload> collection2 = new ArrayList<>();
      for (final String next : collection) {
        final Bundle tabBundle = bundle.getBundle(next);
        BookmarkPayload bookmarkPayload;
        if (tabBundle != null) {
          final StringBuilder sb = new StringBuilder("TITLE_");
          next.getClass();
          // The title key reuses everything after the first underscore: "WEBVIEW_3" has '_' at 7,
          // giving suffix "3" and key "TITLE_3"; a key with no underscore gives "TITLE_".
          final int n = StringsKt.indexOf(next, '_', 0, false);
          String suffix;
          if (n >= 0 && n < next.length()) {
            suffix = next.substring(n + 1);
            Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
          }
          else {
            suffix = "";
          }
          bookmarkPayload = new BookmarkPayload(tabBundle, bundle.getString(sb.append(suffix).toString()));
        }
        else {
          // A key whose value is not a Bundle is dropped rather than added as null.
          bookmarkPayload = null;
        }
        if (bookmarkPayload != null) {
          collection2.add(bookmarkPayload);
        }
      }
      final ArrayList<TabLoadAction> collection3 = new ArrayList<>(CollectionSizes.sizeOrDefault(collection2));
      for (final BookmarkPayload bookmarkPayload2 : collection2) {
        final Bundle bundle2 = (Bundle) bookmarkPayload2.first;
        final String s = (String) bookmarkPayload2.second;
        final String url = bundle2.getString("URL_KEY");
        TabLoadAction tabLoadAction;
        if (url != null) {
          // The order of checks matters: home, then bookmarks, then the local web_res.html file,
          // and any other URL gets the primary action. Every match returns one of the shared
          // actions, not a per-tab object.
          if (UrlChecks.isHomeUrl(url)) {
            tabLoadAction = (TabLoadAction) this.secondary;
          }
          else if (UrlChecks.isBookmarksUrl(url)) {
            tabLoadAction = (TabLoadAction) this.tertiary;
          }
          else if (StringChecks.startsWith(url, "file://", false) && url.endsWith("web_res.html")) {
            tabLoadAction = (TabLoadAction) this.extra;
          }
          else {
            tabLoadAction = (TabLoadAction) this.primary;
          }
        }
        else {
          // An entry without URL_KEY holds full WebView state; it becomes a frozen tab and uses
          // the saved title or, failing that, the frozen-tab string resource.
          String title;
          if (s == null) {
            title = application.getString(R.string.tab_frozen);
          }
          else {
            title = s;
          }
          Intrinsics.checkNotNullExpressionValue(title, "title ?: application.get\u2026ring(R.string.tab_frozen)");
          tabLoadAction = new FrozenTabState(bundle2, title);
        }
        collection3.add(tabLoadAction);
      }
      list = collection3;
    }
    else {
      list = EmptyListHolder.INSTANCE;
    }
    return list;
  }

  @Override
  public void saveTabs(final List list) {
    Intrinsics.checkNotNullParameter(list, "tabs");
    final Bundle bundle = new Bundle(ClassLoader.getSystemClassLoader());
    final Iterator iterator = list.iterator();
    Intrinsics.checkNotNullParameter(iterator, "iterator");
    int n = 0;
    while (iterator.hasNext()) {
      final int following = n + 1;
      // The index turns negative only after Integer.MAX_VALUE tabs, and that overflow is reported
      // rather than wrapped.
      if (n < 0) {
        IndexChecks.throwIndexOverflow();
        throw null;
      }
      final IndexedItem indexed = new IndexedItem(n, iterator.next());
      final Tab tab = (Tab) indexed.item;
      final boolean urlOnly = UrlChecks.isSpecialUrl(tab.getUrl());
      final int a = indexed.index;
      if (!urlOnly) {
        final String i = JsUtils.withPrefix(a, "WEBVIEW_");
        final FrozenTabState frozenState = tab.frozenState;
        Bundle c;
        // A frozen tab's existing bundle is reused; only when none exists is the live WebView
        // asked to save its state.
        if (frozenState == null || (c = frozenState.bundle) == null) {
          final Bundle bundle2 = new Bundle(ClassLoader.getSystemClassLoader());
          tab.webView.saveState(bundle2);
          c = bundle2;
        }
        bundle.putBundle(i, c);
        bundle.putString("TITLE_" + a, tab.getTitle());
      }
      else {
        final String i = JsUtils.withPrefix(a, "WEBVIEW_");
        final Bundle urlBundle = new Bundle();
        urlBundle.putString("URL_KEY", tab.getUrl());
        bundle.putBundle(i, urlBundle);
      }
      n = following;
    }
    new IconTask(1, new BackgroundTask((Application)this.container, 0, bundle)).runOn(AppExecutors.backupScheduler).start();
  }

  /**
   * Validates the name and value, then appends, so earlier values under the same name are kept.
   */
  public void setHeader(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s2, "value");
    final HeadersBuilder headers = (HeadersBuilder) this.secondary;
    headers.getClass();
    HeaderChecks.checkName(s);
    HeaderChecks.checkValue(s2, s);
    headers.add(s, s2);
  }

  /**
   * A URL must have been set. Headers are built at this point, and tags are copied into an
   * unmodifiable map, so later changes to the builder's tags do not reach the returned request. An
   * empty tag map gives a shared empty map instead.
   */
  public HttpRequest buildRequest() {
    final RequestUrl url = (RequestUrl)this.container;
    if (url == null) {
      throw new IllegalStateException("url == null");
    }
    final String method = (String) this.primary;
    final Headers headers = ((HeadersBuilder) this.secondary).build();
    final com.google.android.material.textfield.k_2 body = (com.google.android.material.textfield.k_2) this.tertiary;
    final Map tags = (LinkedHashMap) this.extra;
    // Reading this field makes sure HttpUtil is initialized before the request is created.
    final byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
    Intrinsics.checkNotNullParameter(tags, "<this>");
    Map tagsCopy;
    if (tags.isEmpty()) {
      tagsCopy = EmptyMapHolder.INSTANCE;
    }
    else {
      tagsCopy = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
      Intrinsics.checkNotNullExpressionValue(tagsCopy, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
    }
    return new HttpRequest(url, method, headers, body, tagsCopy);
  }

  public void disposeAbandoned() {
    // Each object is removed from the set before onAbandoned runs, so a finished loop leaves the
    // set empty; if a callback throws, the objects not yet visited stay in the set.
    final HashSet container = (HashSet)this.container;
    if (!container.isEmpty()) {
      Trace.beginSection("Compose:abandons");
      try {
        final Iterator iterator = container.iterator();
        while (iterator.hasNext()) {
          final RememberedObject observer = (RememberedObject)iterator.next();
          iterator.remove();
          observer.onAbandoned();
        }
      }
      finally {
        // The trace section is ended even when a callback throws.
        Trace.endSection();
      }
    }
  }

  public void applyPendingChanges() {
    final ArrayList secondary = (ArrayList) this.secondary;
    final int n = 0;
    if (!secondary.isEmpty()) {
      Trace.beginSection("Compose:onForgotten");
      try {
        final ObjectSet releasing = (ObjectSet)this.extra;
        // Forgotten objects are handled from last to first, and each one is dropped from the
        // abandon set before onForgotten, so it is not also abandoned later.
        for (int i = secondary.size() - 1; -1 < i; --i) {
          final Object value = secondary.get(i);
          TypeChecks.asMutableCollection((HashSet)this.container);
          ((HashSet)this.container).remove(value);
          if (value instanceof RememberedObject) {
            ((RememberedObject)value).onForgotten();
          }
          if (value instanceof LayoutNode) {
            // Nodes in the release set have their coordinator chain walked through wrapped until
            // the inner coordinator's wrapped one or null is reached. Each coordinator is marked
            // released, has its layer invalidation run and has its layer block cleared when it has
            // a layer; other layout nodes are deactivated.
            if (releasing != null && releasing.contains(value)) {
              final com.google.android.material.datepicker.c_2 nodes = ((LayoutNode)value).nodes;
              Coordinator coordinator = (Coordinator) nodes.d;
              final Coordinator end = ((InnerCoordinator) nodes.c).wrapped;
              while (!Intrinsics.areEqual(coordinator, end) && coordinator != null) {
                coordinator.released = true;
                coordinator.layerInvalidation.run();
                if (coordinator.layer != null) {
                  coordinator.updateLayerBlock(null, false);
                }
                coordinator = coordinator.wrapped;
              }
            }
            else {
              ((LayoutNode)value).deactivate();
            }
          }
        }
      }
      finally {
        Trace.endSection();
      }
    }
    final ArrayList primary = (ArrayList) this.primary;
    if (!primary.isEmpty()) {
      Trace.beginSection("Compose:onRemembered");
      try {
        // Remembered objects run in insertion order and are also removed from the abandon set
        // before onRemembered.
        for (int size = primary.size(), j = n; j < size; ++j) {
          final RememberedObject observer = (RememberedObject)primary.get(j);
          ((HashSet)this.container).remove(observer);
          observer.onRemembered();
        }
      }
      finally {
        Trace.endSection();
      }
    }
  }

  public void drawOverlay(final Canvas canvas) {
    final RevealInfo position = (RevealInfo)this.tertiary;
    int n = 0;
    // n is 1 when there is no reveal or its radius is Float.MAX_VALUE, which setPosition uses to
    // mean fully revealed.
    if (!(position != null && position.radius != Float.MAX_VALUE)) {
      n = 1;
    }
    final Paint secondary = (Paint) this.secondary;
    final ViewGroup viewGroup = (ViewGroup) this.container;
    final View view = (View) this.primary;
    if (n != 0) {
      ((RevealDelegate)viewGroup).drawContent(canvas);
      // A colour with zero alpha skips the full-size rectangle entirely.
      if (Color.alpha(secondary.getColor()) != 0) {
        canvas.drawRect(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight(), secondary);
      }
    }
    else {
      ((RevealDelegate)viewGroup).drawContent(canvas);
      if (Color.alpha(secondary.getColor()) != 0) {
        canvas.drawRect(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight(), secondary);
      }
    }
    final Drawable drawable = (Drawable) this.extra;
    if (drawable != null && (RevealInfo) this.tertiary != null) {
      final Rect bounds = drawable.getBounds();
      // The drawable is centred on the reveal centre: bounds of 40 by 20 at centre (100, 50)
      // translate by (80, 40), and the translation is undone after drawing.
      final float n2 = ((RevealInfo) this.tertiary).centerX - bounds.width() / 2.0f;
      final float n3 = ((RevealInfo) this.tertiary).centerY - bounds.height() / 2.0f;
      canvas.translate(n2, n3);
      ((Drawable) this.extra).draw(canvas);
      canvas.translate(-n2, -n3);
    }
  }

  /**
   * Returns a copy so callers cannot change the stored position. A fully revealed radius is
   * replaced by a value computed from the centre and the view's width and height.
   */
  public RevealInfo copyPosition() {
    final RevealInfo position = (RevealInfo) this.tertiary;
    if (position == null) {
      return null;
    }
    final RevealInfo copy = new RevealInfo(position);
    if (copy.radius == Float.MAX_VALUE) {
      final float a = copy.centerX;
      final float b = copy.centerY;
      final View view = (View) this.primary;
      copy.radius = android.support.v4.media.session.f_2.k(a, b, view.getWidth(), view.getHeight());
    }
    return copy;
  }

  /**
   * Unlike setHeader, every existing value under the name is removed first, so the new value
   * replaces them.
   */
  public void addHeader(final String s, final String s2) {
    Intrinsics.checkNotNullParameter(s2, "value");
    final HeadersBuilder headers = (HeadersBuilder) this.secondary;
    headers.getClass();
    HeaderChecks.checkName(s);
    HeaderChecks.checkValue(s2, s);
    headers.removeAll(s);
    headers.add(s, s2);
  }

  /**
   * True only when the delegate reports opaque content and there is no partial reveal, meaning the
   * position is null or its radius is Float.MAX_VALUE.
   */
  public boolean isAnimating() {
    boolean b3;
    final boolean b2 = b3 = ((RevealDelegate)(ViewGroup) this.container).isContentOpaque();
    if (b2) {
      final RevealInfo position = (RevealInfo) this.tertiary;
      b3 = !(position != null && position.radius != Float.MAX_VALUE);
    }
    return b3;
  }

  public void setMethod(final String anObject, final com.google.android.material.textfield.k_2 body) {
    Intrinsics.checkNotNullParameter(anObject, "method");
    // An empty method is rejected. POST, PUT, PATCH, PROPPATCH and REPORT need a body, so "POST"
    // with a null body throws, and any body must be allowed by HttpMethods for that method.
    if (anObject.length() <= 0) {
      throw new IllegalArgumentException("method.isEmpty() == true");
    }
    if (body == null) {
      if (anObject.equals("POST") || anObject.equals("PUT") || anObject.equals("PATCH") || anObject.equals("PROPPATCH") || anObject.equals("REPORT")) {
        throw new IllegalArgumentException(RuntimeUtils.concat("method ", anObject, " must have a request body.").toString());
      }
    }
    else if (!HttpMethods.permitsRequestBody(anObject)) {
      throw new IllegalArgumentException(RuntimeUtils.concat("method ", anObject, " must not have a request body.").toString());
    }
    // Method and body are stored together only after both checks pass, so a rejected call leaves
    // the earlier pair in place.
    this.primary = anObject;
    this.tertiary = body;
  }

  public void removeAllChildren(final FrameLayout frameLayout) {
    // Children of the passed layout that pass the filtered sequence are removed from this store's
    // own container.
    final FilteringSequence filterNot = new FilteringSequence(new ChildViewSequence(1, frameLayout), true, TabViewFilter.INSTANCE);
    final FilteringIterator iterator = new FilteringIterator(filterNot);
    while (iterator.hasNext()) {
      ((FrameLayout) this.container).removeView((View)iterator.next());
    }
  }

  public void recordObservation(final LinkedHashSet set, final DelegateNode node) {
    // Only a newly added node counts. When the three sets together then hold exactly one entry
    // (for example, the first node added while all are empty), the container callback receives the
    // pending invalidation; further additions do not call it again while that entry remains.
    if (set.add(node)) {
      final int size = ((LinkedHashSet) this.primary).size();
      final int size2 = ((LinkedHashSet) this.secondary).size();
      final int size3 = ((LinkedHashSet) this.tertiary).size();
      if (size + size2 + size3 == 1) {
        ((l_2) this.container).invoke((PendingInvalidation) this.extra);
      }
    }
  }

  public void setDrawable(final Drawable extra) {
    this.extra = extra;
    ((View) this.primary).invalidate();
  }

  /**
   * The view is invalidated so the new overlay colour is drawn; alpha 0 hides the rectangle.
   */
  public void setColor2(final int color) {
    ((Paint) this.secondary).setColor(color);
    final View view = (View) this.primary;
    view.invalidate();
  }

  public void setPosition(final RevealInfo info) {
    final View view = (View) this.primary;
    // A null position clears the reveal.
    if (info == null) {
      this.tertiary = null;
    }
    else {
      final RevealInfo current = (RevealInfo) this.tertiary;
      if (current == null) {
        // The first position is copied in, and later positions update that same object field by
        // field.
        this.tertiary = new RevealInfo(info);
      }
      else {
        final float centerX = info.centerX;
        final float centerY = info.centerY;
        final float radius = info.radius;
        current.centerX = centerX;
        current.centerY = centerY;
        current.radius = radius;
      }
      // A radius that reaches the value computed from the centre and view size, within a tolerance
      // of 1.0E-4, is stored as Float.MAX_VALUE to mark the view fully revealed.
      if (info.radius + 1.0E-4f >= android.support.v4.media.session.f_2.k(info.centerX, info.centerY, view.getWidth(), view.getHeight())) {
        ((RevealInfo) this.tertiary).radius = Float.MAX_VALUE;
      }
    }
    view.invalidate();
  }

  public void setUrl(final String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    String substring = url;
    if (StringChecks.startsWith(url, "ws:", true)) {
      substring = url.substring(3);
      Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
      substring = "http:".concat(substring);
    }
    else if (StringChecks.startsWith(url, "wss:", true)) {
      substring = url.substring(4);
      Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
      substring = "https:".concat(substring);
    }
    Intrinsics.checkNotNullParameter(substring, "<this>");
    final UrlBuilder builder = new UrlBuilder();
    builder.parse(null, substring);
    // The parsed URL becomes the request URL that buildRequest requires.
    this.container = builder.build();
  }

  @Override
  public String toString() {
    // Only kind 1 has a custom description; every other role uses Object's default.
    if (this.kind != 1) {
      return super.toString();
    }
    final StringBuilder sb = new StringBuilder();
    sb.append("FontRequest {mProviderAuthority: " + (String) this.container + ", mProviderPackage: " + (String) this.primary + ", mQuery: " + (String) this.secondary + ", mCertificates:");
    for (int i = 0; i < ((List) this.tertiary).size(); ++i) {
      sb.append(" [");
      final List list = (List) ((List) this.tertiary).get(i);
      for (int j = 0; j < list.size(); ++j) {
        sb.append(" \"");
        // Each certificate's bytes are shown in Base64 with default flags, grouped in brackets per
        // certificate list.
        sb.append(Base64.encodeToString((byte[]) list.get(j), 0));
        sb.append("\"");
      }
      sb.append(" ]");
    }
    sb.append("}mCertificatesArray: 0");
    return sb.toString();
  }
}
