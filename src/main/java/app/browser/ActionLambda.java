/*
 * Packs many unrelated one-argument callbacks into one class. The constructor stores a kind number
 * plus an untyped receiver and argument, and invoke switches on kind to cast those fields and the
 * incoming value to the types that branch expects. Branches cover typeface resolution and caching,
 * handler and waiter cleanup, bookmark, folder and history menu actions, the bookmark edit dialog,
 * tab list refresh with history recording, WebView long-press classification, permission prompts,
 * frame-loop shutdown, snapshot recording and rename confirmation. Some branches build further
 * instances (kind 3 builds kind 6, kind 8 builds kind 7, kind 4 builds kind 15), so one branch's
 * result feeds another. Only kinds 0 and 7 return a real value; every other branch returns
 * VoidResult.INSTANCE.
 */
package app.browser;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.n0_2;
import androidx.emoji2.text.q_2;

import app.actions.ViewModelCallback;
import app.bookmarks.AppRepository;
import app.bookmarks.BookmarkTask;
import app.bookmarks.DatabaseHolder;
import app.bookmarks.DatabaseUpdateTask;
import app.bookmarks.RepositoryLock;
import app.browser.dispatch.FontLoadCallback;
import app.browser.dispatch.RoleDispatcher;
import app.browser.tab.LongPressHandler;
import app.browser.tab.Tab;
import app.browser.tab.TabListItem;
import app.browser.tab.TabLoadAction;
import app.browser.tab.WaiterList;
import app.collections.TrackedSet;
import app.completable.ActionCompletable;
import app.completable.ChainedCompletable;
import app.completable.MappedCompletable;
import app.completable.ScheduledCompletable;
import app.core.BookmarkPayload;
import app.core.VoidResult;
import app.coroutines.Waiter;
import app.disposables.DisposableBag;
import app.entries.FolderEntry;
import app.entries.HistoryEntry;
import app.entries.UrlEntry;
import app.flow.StateCell;
import app.fonts.TypefaceFactory;
import app.functional.Callbacks;
import app.functions.StringCallback;
import app.handlers.HandlerDispatcher;
import app.handlers.PendingTask;
import app.helpers.CommonExt;
import app.helpers.StreamExt;
import app.history.HistoryHolder;
import app.history.HistoryLock;
import app.history.HistoryRepository;
import app.history.HistoryVisitTask;
import app.hit.HitTestInfo;
import app.lang.FunctionBase;
import app.lang.NullChecks;
import app.lang.ValueRef;
import app.lists.IterableExt;
import app.mapping.MappedSingle;
import app.math.IntFlags;
import app.operators.SingleOperator;
import app.schedulers.TaskScheduler;
import app.single.CallableSingle;
import app.tasks.AppExecutors;
import app.tasks.BackgroundTask;
import app.tasks.OptionalValue;
import app.tasks.UrlChecks;
import app.text.StringExt;
import app.ui.BrowserUi;
import app.ui.BrowserViewModel;
import app.ui.ChainedAction;
import app.ui.FormCallback;
import app.ui.RenameCallback;
import app.ui.ViewModelConsumer;
import app.ui.ViewModelObserver;
import app.util.FrameAwaiter;
import app.util.FrameClock;
import app.util.FrameLoop;
import app.util.LoopState;
import app.util.SnapshotRecorder;
import app.web.DialogActionListener;
import app.webclient.WebViewHost;

import com.solsatia.lingxiliulanqiapp.BrowserApp;
import com.solsatia.lingxiliulanqiapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import settings.BookmarkQueryTask;

// Single-argument callback whose behaviour is selected by kind.
public final class ActionLambda extends FunctionBase implements StringCallback {
    /**
     * Selects the branch in invoke: 0 to 14 have their own cases, and any other value, such as the
     * 15 used for renames, falls to the default rename-confirmation branch.
     */
    public final int kind;
    /**
     * Cast per branch, so a receiver of the wrong type for the kind fails with ClassCastException
     * only when invoke runs, not at construction.
     */
    public final Object receiver;
    /**
     * Second stored value, also cast per branch; for example kind 10 expects a String array of
     * resources and kind 13 a Throwable that may be null.
     */
    public final Object argument;

    /**
     * The 1 passed to FunctionBase matches the single value that invoke takes.
     */
    public ActionLambda(Object receiver, int kind, Object argument) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The type of obj depends on kind: an Integer menu action for kinds 3 to 5, a List for kind 6,
     * a TabListItem for kind 7, a Boolean for kind 10, a String for the default branch.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean isBold;
        String historyUrl = null;
        // Default style code shared by two branches: kind 0 keeps 2 for an italic, non-bold face,
        // and kind 9 keeps 2 for hit types other than 0, 5 and 8.
        int code = 2;
        switch (this.kind) {
            // Resolves a FontRequest to a TypefaceState, always with isSynthetic true; both inner
            // branches return, so control never reaches case 1.
            case 0:
                StringCallback stringCallback = (StringCallback) obj;
                BrowserController browserController = (BrowserController) this.receiver;
                // The getClass calls in this method only serve to throw NullPointerException when
                // the field is null.
                browserController.errorHandlers.getClass();
                FontRequest fontRequest = (FontRequest) this.argument;
                CallbackAdapter callbackAdapter = browserController.store;
                callbackAdapter.getClass();
                TypefaceFactory typefaceFactory = (TypefaceFactory) callbackAdapter.target;
                FontWeight fontWeight = fontRequest.weight;
                int fontStyle = fontRequest.style;
                // A factory of kind 4 builds a typeface with the exact numeric weight; any other
                // kind rounds the request to one of the four fixed Android styles.
                switch (typefaceFactory.kind) {
                    case 4:
                        // When the style matches 0 and the weight equals NORMAL (400), the plain
                        // default typeface is returned without building a new one.
                        if (!IntFlags.matches(fontStyle, 0) || !NullChecks.areEqual(fontWeight, FontWeight.NORMAL)) {
                            return new TypefaceState(Typeface.create(Typeface.DEFAULT, fontWeight.weight, IntFlags.matches(fontStyle, 1)), true);
                        }
                        return new TypefaceState(Typeface.DEFAULT, true);
                    default:
                        if (!IntFlags.matches(fontStyle, 0) || !NullChecks.areEqual(fontWeight, FontWeight.NORMAL)) {
                            // Weights of 600 and above count as bold: 600 and 700 are bold, 500 is
                            // not.
                            if (NullChecks.compare(fontWeight.weight, FontWeight.SEMI_BOLD.weight) >= 0) {
                                isBold = true;
                            } else {
                                isBold = false;
                            }
                            boolean italic = IntFlags.matches(fontStyle, 1);
                            // Worked codes for defaultFromStyle: weight 700 with matches(style, 1)
                            // true gives 3 (bold italic); weight 500 with it true keeps 2
                            // (italic); weight 600 with it false gives 1 (bold); weight 300 with
                            // it false gives 0 (normal).
                            if (italic && isBold) {
                                code = 3;
                            } else if (isBold) {
                                code = 1;
                            } else if (!italic) {
                                code = 0;
                            }
                            return new TypefaceState(Typeface.defaultFromStyle(code), true);
                        }
                        return new TypefaceState(Typeface.DEFAULT, true);
                }
            // Receives a TypefaceState for the request in argument and hands it to the second role
            // of the dispatcher, holding the factory from the first role as the lock so these
            // calls are serialized with other code locking that same factory.
            case 1:
                TypefaceState typefaceState = (TypefaceState) obj;
                RoleDispatcher roleDispatcher = (RoleDispatcher) this.receiver;
                TypefaceFactory cacheLock = (TypefaceFactory) roleDispatcher.first;
                FontRequest fontRequest2 = (FontRequest) this.argument;
                synchronized (cacheLock) {
                    // A state flagged isSynthetic is passed on with its request to b; otherwise
                    // only the request goes to c.
                    if (typefaceState.isSynthetic) {
                        ((q_2) roleDispatcher.second).b(fontRequest2, typefaceState);
                    } else {
                        ((q_2) roleDispatcher.second).c(fontRequest2);
                    }
                }
                return VoidResult.INSTANCE;
            // Removes the pending task from the dispatcher's Android Handler; if the task has
            // already run or was never posted, removeCallbacks does nothing.
            case 2:
                ((HandlerDispatcher) this.receiver).handler.removeCallbacks((PendingTask) this.argument);
                return VoidResult.INSTANCE;
            // Bookmark context menu: obj is the chosen action number and argument the bookmark
            // entry.
            case 3:
                int action = ((Number) obj).intValue();
                BrowserViewModel viewModel = ((BrowserUi) this.receiver).viewModel();
                UrlEntry urlEntry = (UrlEntry) this.argument;
                NullChecks.checkParam(urlEntry, "bookmark");
                switch (action) {
                    // Actions 1 and 2 both open the bookmark URL through openTab and differ only
                    // in its second flag, true for 1 and false for 2.
                    case 1:
                        viewModel.openTab(new TabLoadAction(urlEntry.url), true, false);
                        break;
                    case 2:
                        viewModel.openTab(new TabLoadAction(urlEntry.url), false, false);
                        break;
                    // Action 3 only shows a short toast saying anonymous mode is not yet
                    // supported; nothing is opened.
                    case 3:
                        Toast.makeText(viewModel.navigator.context, "暂不支持匿名模式", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        viewModel.navigator.shareLink(urlEntry.url, urlEntry.title);
                        break;
                    // Action 5 copies only the URL, while action 4 shares the URL together with
                    // the title.
                    case 5:
                        viewModel.navigator.copyLink(urlEntry.url);
                        break;
                    // Action 6 runs a BookmarkTask for this entry on the io scheduler, passes the
                    // result through the observer and then the consumer on the main scheduler, and
                    // sends errors to Callbacks.ON_ERROR; the subscription is kept in the view
                    // model's disposables.
                    case 6:
                        DisposableBag disposables = viewModel.disposables;
                        AppRepository repository = DatabaseHolder.instance;
                        // Lazily creates the shared AppRepository: the holder is read without a
                        // lock, and only when it is empty is it read again under RepositoryLock
                        // before a new repository is built and stored, so concurrent callers end
                        // up with one instance.
                        if (repository == null) {
                            synchronized (RepositoryLock.class) {
                                // checked again: another thread may have stored one while this one waited
                                repository = DatabaseHolder.instance;
                                if (repository == null) {
                                    Object lockState = AppRepository.sharedState;
                                    BrowserApp appInstance = BrowserApp.instance;
                                    Application application = android.support.v4.media.session.f_2.o();
                                    repository = DatabaseHolder.instance = new AppRepository(application);
                                }
                            }
                        }
                        BookmarkTask bookmarkTask = new BookmarkTask(repository, urlEntry, 0);
                        CallableSingle single = new CallableSingle(3, bookmarkTask);
                        ViewModelObserver observer = new ViewModelObserver(viewModel, 1);
                        CommonExt.addTo(disposables, new SingleOperator(single, observer, 0).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.mainScheduler).subscribe(new ViewModelConsumer(viewModel, 2), Callbacks.ON_ERROR));
                        break;
                    // Action 7 loads the folder list on the io scheduler and then, on the main
                    // scheduler, hands it to a kind-6 callback that opens the edit dialog for this
                    // bookmark.
                    case 7:
                        DisposableBag folderDisposables = viewModel.disposables;
                        AppRepository folderRepository = DatabaseHolder.instance;
                        if (folderRepository == null) {
                            synchronized (RepositoryLock.class) {
                                // checked again: another thread may have stored one while this one waited
                                folderRepository = DatabaseHolder.instance;
                                if (folderRepository == null) {
                                    Object lockState = AppRepository.sharedState;
                                    BrowserApp appInstance = BrowserApp.instance;
                                    Application application = android.support.v4.media.session.f_2.o();
                                    folderRepository = DatabaseHolder.instance = new AppRepository(application);
                                }
                            }
                        }
                        BookmarkQueryTask queryTask = new BookmarkQueryTask(folderRepository, 1);
                        CommonExt.addTo(folderDisposables, StreamExt.subscribeSingle(new CallableSingle(3, queryTask).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.mainScheduler), new ActionLambda(viewModel, 6, urlEntry)));
                        break;
                    // Action numbers outside 1 to 7 are ignored.
                    default:
                        break;
                }
                return VoidResult.INSTANCE;
            // Folder context menu: 1 opens a rename dialog, 2 runs a database update for this
            // folder, and any other number does nothing.
            case 4:
                int folderAction = ((Number) obj).intValue();
                BrowserViewModel folderViewModel = ((BrowserUi) this.receiver).viewModel();
                FolderEntry folderEntry = (FolderEntry) this.argument;
                NullChecks.checkParam(folderEntry, "folder");
                if (folderAction != 1) {
                    // For action 2, a DatabaseUpdateTask receives the folder title and an empty
                    // string, and the folder list from loadFolders is combined with it in a
                    // ChainedCompletable; the result reaches a ViewModelConsumer on the main
                    // scheduler.
                    if (folderAction == 2) {
                        DisposableBag deleteDisposables = folderViewModel.disposables;
                        AppRepository deleteRepository = DatabaseHolder.instance;
                        if (deleteRepository == null) {
                            synchronized (RepositoryLock.class) {
                                // checked again: another thread may have stored one while this one waited
                                deleteRepository = DatabaseHolder.instance;
                                if (deleteRepository == null) {
                                    Object lockState = AppRepository.sharedState;
                                    BrowserApp appInstance = BrowserApp.instance;
                                    Application application = android.support.v4.media.session.f_2.o();
                                    deleteRepository = DatabaseHolder.instance = new AppRepository(application);
                                }
                            }
                        }
                        String folderToDelete = folderEntry.title();
                        NullChecks.checkParam(folderToDelete, "folderToDelete");
                        DatabaseUpdateTask updateTask = new DatabaseUpdateTask(deleteRepository, folderToDelete, "", 0);
                        ActionCompletable updateCompletable = new ActionCompletable(1, updateTask);
                        ChainedAction chainedAction = new ChainedAction(2, updateCompletable);
                        ActionCompletable chainedActionCompletable = new ActionCompletable(1, chainedAction);
                        AppRepository folderListRepository = DatabaseHolder.instance;
                        if (folderListRepository == null) {
                            synchronized (RepositoryLock.class) {
                                // checked again: another thread may have stored one while this one waited
                                folderListRepository = DatabaseHolder.instance;
                                if (folderListRepository == null) {
                                    Object lockState = AppRepository.sharedState;
                                    BrowserApp appInstance = BrowserApp.instance;
                                    Application application = android.support.v4.media.session.f_2.o();
                                    folderListRepository = DatabaseHolder.instance = new AppRepository(application);
                                }
                            }
                        }
                        SingleOperator folderList = BrowserViewModel.loadFolders(folderViewModel.folderSource, folderListRepository);
                        CommonExt.addTo(deleteDisposables, new ChainedCompletable(folderList, 3, chainedActionCompletable).subscribeOn(folderViewModel.ioScheduler).observeOn(folderViewModel.mainScheduler).subscribe(new ViewModelConsumer(folderViewModel, 3), Callbacks.ON_ERROR));
                    }
                } else {
                    RoleDispatcher folderView = folderViewModel.view;
                    // With no view attached, the rename dialog is not shown and the action does
                    // nothing.
                    if (folderView != null) {
                        String currentTitle = folderEntry.title();
                        NullChecks.checkParam(currentTitle, "title");
                        BrowserUi renameUi = (BrowserUi) folderView.first;
                        renameUi.getClass();
                        AppCompatActivity appCompatActivity = renameUi.requireAppActivity();
                        BrowserViewModel renameViewModel = renameUi.viewModel();
                        RenameCallback renameCallback = new RenameCallback(2, renameViewModel, BrowserViewModel.class, "onBookmarkFolderRenameConfirmed", "onBookmarkFolderRenameConfirmed(Ljava/lang/String;Ljava/lang/String;)V", 0, 1);
                        // The dialog is prefilled with the current title; its kind-15 callback
                        // lands in the default branch, which calls the rename callback with the
                        // old title and the entered text.
                        FontLoadCallback.showInputDialog(appCompatActivity, R.string.title_rename_folder, R.string.hint_title, currentTitle, R.string.action_ok, new ActionLambda(renameCallback, 15, currentTitle));
                    }
                }
                return VoidResult.INSTANCE;
            // History context menu with the same action numbers as the bookmark menu for 1 to 5; 6
            // runs a history task for the entry's URL.
            case 5:
                int historyAction = ((Number) obj).intValue();
                BrowserViewModel historyViewModel = ((BrowserUi) this.receiver).viewModel();
                HistoryEntry historyEntry = (HistoryEntry) this.argument;
                switch (historyAction) {
                    case 1:
                        historyViewModel.openTab(new TabLoadAction(historyEntry.url), true, false);
                        break;
                    case 2:
                        historyViewModel.openTab(new TabLoadAction(historyEntry.url), false, false);
                        break;
                    case 3:
                        Toast.makeText(historyViewModel.navigator.context, "暂不支持匿名模式", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        historyViewModel.navigator.shareLink(historyEntry.url, historyEntry.title);
                        break;
                    case 5:
                        historyViewModel.navigator.copyLink(historyEntry.url);
                        break;
                    case 6:
                        DisposableBag historyDisposables = historyViewModel.disposables;
                        HistoryRepository historyRepository = HistoryHolder.instance;
                        // When the holder is empty, a HistoryRepository is created under
                        // HistoryLock and stored in it for later branches.
                        if (historyRepository == null) {
                            synchronized (HistoryLock.class) {
                                Object lockState = HistoryRepository.sharedState;
                                BrowserApp appInstance = BrowserApp.instance;
                                Application application = android.support.v4.media.session.f_2.o();
                                historyRepository = HistoryHolder.instance = new HistoryRepository(application);
                            }
                        }
                        String entryUrl = historyEntry.url;
                        NullChecks.checkParam(entryUrl, "url");
                        // The task runs on the io scheduler; ScheduledCompletable then moves
                        // completion to the main scheduler, where ViewModelCallback 7 receives it.
                        BackgroundTask historyTask = new BackgroundTask(historyRepository, 4, entryUrl);
                        ScheduledCompletable scheduled = new ActionCompletable(1, historyTask).runOn(historyViewModel.ioScheduler);
                        TaskScheduler mainScheduler = historyViewModel.mainScheduler;
                        Objects.requireNonNull(mainScheduler, "scheduler is null");
                        CommonExt.addTo(historyDisposables, StreamExt.subscribeCompletable(new ScheduledCompletable(scheduled, mainScheduler, 0), new ViewModelCallback(7, historyViewModel)));
                        break;
                    default:
                        break;
                }
                return VoidResult.INSTANCE;
            // Receives the folder names loaded by kind 3, action 7, and shows the edit-bookmark
            // dialog for the entry held in argument.
            case 6:
                List list = (List) obj;
                NullChecks.checkParam(list, "folders");
                RoleDispatcher editView = ((BrowserViewModel) this.receiver).view;
                // With no view attached, the loaded list is dropped and no dialog appears.
                if (editView != null) {
                    UrlEntry editedEntry = (UrlEntry) this.argument;
                    String title = editedEntry.title;
                    String folderTitle = editedEntry.folder.title();
                    NullChecks.checkParam(title, "title");
                    String url = editedEntry.url;
                    NullChecks.checkParam(url, "url");
                    NullChecks.checkParam(folderTitle, "folder");
                    BrowserUi editUi = (BrowserUi) editView.first;
                    editUi.getClass();
                    Context context = editUi.requireAppActivity();
                    BrowserViewModel editViewModel = editUi.viewModel();
                    FormCallback formCallback = new FormCallback(3, editViewModel, BrowserViewModel.class, "onBookmarkEditConfirmed", "onBookmarkEditConfirmed(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, 1);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.str_dialog_edit_bookmark);
                    View inflate = View.inflate(context, R.layout.dialog_edit_bookmark, null);
                    // The inflated layout's c and d fields get the title and URL, and its b field
                    // becomes an autocomplete box that starts with the current folder and suggests
                    // every loaded folder name.
                    n0_2 binding = n0_2.g(inflate);
                    ((EditText) binding.c).setText(title);
                    ((EditText) binding.d).setText(url);
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) binding.b;
                    autoCompleteTextView.setText(folderTitle);
                    autoCompleteTextView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, list));
                    builder.setView(inflate);
                    // The OK button hands the form callback and the same binding to
                    // DialogActionListener.
                    builder.setPositiveButton(context.getString(R.string.action_ok), new DialogActionListener(formCallback, 4, binding));
                    // show() must come first because it returns the dialog that applyDialogStyle
                    // then receives.
                    AlertDialog dialog = builder.show();
                    Context builderContext = builder.getContext();
                    NullChecks.checkValue(builderContext, "context");
                    NullChecks.checkValue(dialog, "it");
                    FontLoadCallback.applyDialogStyle(builderContext, dialog);
                }
                return VoidResult.INSTANCE;
            // Returns a copy of the tab item with the new title and with a bitmap that is null
            // when the optional value is empty; kind 8 builds this branch for each matching tab.
            case 7:
                TabListItem tabItem = (TabListItem) obj;
                NullChecks.checkParam(tabItem, "it");
                OptionalValue bitmapValue = (OptionalValue) this.receiver;
                NullChecks.checkValue(bitmapValue, "bitmap");
                Bitmap bitmap = (Bitmap) StreamExt.valueOrNull(bitmapValue);
                String tabTitle = (String) this.argument;
                NullChecks.checkValue(tabTitle, "title");
                return TabListItem.copy(tabItem, bitmap, tabTitle, false, 9);
            // Called with a (title, optional icon) pair for the tab in argument: it refreshes that
            // tab's entry in the list and may record a history visit.
            case 8:
                BookmarkPayload pair = (BookmarkPayload) obj;
                NullChecks.checkParam(pair, "<name for destructuring parameter 0>");
                String pageTitle = (String) pair.first;
                OptionalValue pageIcon = (OptionalValue) pair.second;
                BrowserViewModel tabsViewModel = (BrowserViewModel) this.receiver;
                RoleDispatcher tabsView = tabsViewModel.view;
                Object tabs = tabsViewModel.tabs;
                int tabId = ((Tab) this.argument).id;
                ActionLambda updateItem = new ActionLambda(pageIcon, 7, pageTitle);
                // The new list keeps the original order and size; only items whose id equals this
                // tab's id are replaced by their kind-7 copy.
                int capacity = IterableExt.sizeOrDefault((Iterable) tabs);
                ArrayList updatedTabs = new ArrayList<>(capacity);
                for (Iterator iterator = ((Iterable) tabs).iterator(); iterator.hasNext();) {
                    TabListItem item = (TabListItem) iterator.next();
                    if (item.id == tabId) {
                        item = (TabListItem) updateItem.invoke(item);
                    }
                    updatedTabs.add(item);
                }
                tabsViewModel.updateTabs(updatedTabs, tabsView);
                String tabUrl = ((Tab) this.argument).getUrl();
                // A URL is recorded only when it is neither special nor blank; for example an
                // empty URL leaves historyUrl null and skips history entirely.
                if (!UrlChecks.isSpecialUrl(tabUrl) && !StringExt.isBlank(tabUrl)) {
                    historyUrl = tabUrl;
                }
                // Tabs of an incognito view model never add history visits, even when the URL
                // qualifies.
                if (historyUrl != null && !((BrowserViewModel) this.receiver).incognito) {
                    HistoryRepository visitRepository = HistoryHolder.instance;
                    if (visitRepository == null) {
                        synchronized (HistoryLock.class) {
                            Object lockState = HistoryRepository.sharedState;
                            BrowserApp appInstance = BrowserApp.instance;
                            Application application = android.support.v4.media.session.f_2.o();
                            visitRepository = new HistoryRepository(application);
                            HistoryHolder.instance = visitRepository;
                        }
                    }
                    NullChecks.checkValue(pageTitle, "title");
                    // The visit is the (URL, title) pair, mapped by PAIR_MAPPER and written by a
                    // HistoryVisitTask.
                    BookmarkPayload visit = new BookmarkPayload(historyUrl, pageTitle);
                    CallableSingle visitSingle = new CallableSingle(4, visit);
                    HistoryHolder pairMapper = HistoryHolder.PAIR_MAPPER;
                    MappedSingle mappedSingle = new MappedSingle(visitSingle, 0, pairMapper);
                    HistoryVisitTask visitTask = new HistoryVisitTask(visitRepository, 0);
                    // Runs on the serial scheduler and is started without being added to any
                    // disposables, so it goes ahead independently of the view model.
                    new MappedCompletable(mappedSingle, 1, visitTask).runOn(AppExecutors.serialScheduler).start();
                }
                return VoidResult.INSTANCE;
            // Long-press handler: turns the WebView hit test into a HitTestInfo for the handler in
            // argument.
            case 9:
                String linkUrl = (String) obj;
                WebView.HitTestResult hitTestResult = ((WebView) this.receiver).getHitTestResult();
                NullChecks.checkValue(hitTestResult, "webView.hitTestResult");
                // A URL passed in obj takes priority; when it is null the hit result's extra is
                // used instead, while the third HitTestInfo field always comes from the extra.
                if (linkUrl == null) {
                    linkUrl = hitTestResult.getExtra();
                }
                String extra = hitTestResult.getExtra();
                int type = hitTestResult.getType();
                // Android hit type 0 (unknown) gives code 3, types 5 (image) and 8 (image inside a
                // link) give 1, and every other type keeps 2; for example a press on a linked
                // image yields 1.
                if (type != 0) {
                    if (type == 5 || type == 8) {
                        code = 1;
                    }
                } else {
                    code = 3;
                }
                ((LongPressHandler) this.argument).invoke(new HitTestInfo(linkUrl, code, extra));
                return VoidResult.INSTANCE;
            // Answers a WebView permission prompt: true grants the resources held in argument and
            // false denies the whole request.
            case 10:
                if (((Boolean) obj).booleanValue()) {
                    ((PermissionRequest) this.receiver).grant((String[]) this.argument);
                } else {
                    ((PermissionRequest) this.receiver).deny();
                }
                return VoidResult.INSTANCE;
            // Drops the awaiter from the clock's list under the clock's lock.
            case 11:
                FrameClock frameClock = (FrameClock) this.receiver;
                Object clockLock = frameClock.lock;
                ValueRef awaiterRef = (ValueRef) this.argument;
                synchronized (clockLock) {
                    ArrayList awaiters = frameClock.awaiters;
                    Object awaiter = awaiterRef.element;
                    // An unset reference is reported by throwUninitialized; if that returns, throw
                    // null raises a NullPointerException instead.
                    if (awaiter != null) {
                        awaiters.remove((FrameAwaiter) awaiter);
                    } else {
                        NullChecks.throwUninitialized("awaiter");
                        throw null;
                    }
                }
                return VoidResult.INSTANCE;
            case 12:
                // Removes the waiter under the list's own lock; a waiter that is not present
                // leaves the list unchanged.
                WaiterList waiterList = (WaiterList) this.receiver;
                Object waiterLock = waiterList.lock;
                Waiter waiter = (Waiter) this.argument;
                synchronized (waiterLock) {
                    ((ArrayList) waiterList.waiters).remove(waiter);
                }
                return VoidResult.INSTANCE;
            // Records the loop's close cause and marks it shut down, all under the state lock so
            // the cause and the state change are seen together.
            case 13:
                FrameLoop frameLoop = (FrameLoop) this.receiver;
                Object loopLock = frameLoop.stateLock;
                Throwable closeCause = (Throwable) this.argument;
                synchronized (loopLock) {
                    Throwable cause = (Throwable) obj;
                    // The cause from obj is added as suppressed only when both are present and it
                    // is not a CancellationException; for example an IOException argument with a
                    // CancellationException obj stays an IOException with nothing suppressed.
                    if (closeCause != null) {
                        if (cause != null) {
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                CommonExt.addSuppressed(closeCause, cause);
                            }
                        }
                    } else {
                        closeCause = null;
                    }
                    frameLoop.closeCause = closeCause;
                    StateCell state = frameLoop.state;
                    LoopState shutDown = LoopState.ShutDown;
                    state.getClass();
                    // compareAndSet from null means ShutDown is set only when no state has been
                    // stored yet; an existing state is left as it is.
                    state.compareAndSet(null, shutDown);
                }
                return VoidResult.INSTANCE;
            // Records obj in the snapshot recorder and, when a tracked set was supplied, also adds
            // obj to it.
            case 14:
                ((SnapshotRecorder) this.receiver).record(obj);
                TrackedSet trackedSet = (TrackedSet) this.argument;
                if (trackedSet != null) {
                    trackedSet.add(obj);
                }
                return VoidResult.INSTANCE;
            // Rename confirmation: blank text is ignored; otherwise the callback gets the old
            // title from argument and the new text, so a folder "Work" renamed to "Jobs" calls it
            // with ("Work", "Jobs").
            default:
                String text = (String) obj;
                NullChecks.checkParam(text, "text");
                if (!StringExt.isBlank(text)) {
                    ((RenameCallback) this.receiver).invoke((String) this.argument, text);
                }
                return VoidResult.INSTANCE;
        }
    }

    /**
     * Builds a kind-9 long-press callback directly: the web view is the receiver and the handler
     * is the argument.
     */
    public ActionLambda(WebView webView, WebViewHost host, LongPressHandler handler) {
        super(1);
        this.kind = 9;
        this.receiver = webView;
        this.argument = handler;
    }
}
