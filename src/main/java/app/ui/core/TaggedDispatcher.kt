/*
 * Multiplexes many unrelated roles onto one class, with the integer tag picking which constructor
 * state and which branch of each overridden method applies. Tag 15 is a linked queue with many
 * producers and one consumer, tags 5 and 6 keep layout nodes in depth-sorted sets, and tags 2, 3,
 * 10, 11 and 12 relay observer and consumer events. Tag 1 merges window insets across ViewPager
 * children, and tag 0 pads a CardView. An EditText instance installs a shared editable factory. A
 * map-backed instance picks an InstanceFactory for a TypeToken, and mapBookmarks turns bookmark
 * entries into BookmarkItem payloads. Every method casts primary and secondary to the types its
 * tag's constructor stored, so calling a method meant for another tag fails with a
 * ClassCastException.
 */
package app.ui.core

import a.ErrorLogger
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.tasks.AppSchedulers
import c0.ModifierNode
import com.google.gson.reflect.TypeToken
import d8.BookmarkPayload
import e8.CollectionCopier
import e8.ListHelper
import g7.Consumer
import g7.Observer
import h7.SubscriptionEvent
import i2.InsetsListener
import i2.WindowInsetsCompatHelper
import i2.WindowInsetsSnapshot
import j7.Mapper
import k7.MediaSubscriber
import app.browser.tab.ConsumerAction
import m7.ProcessorSubject
import n1.CollectionAdapterFactory
import n7.IconTask
import n7.TaskOwner
import p4.FolderEntry
import p4.UrlEntry
import p9.LazyBuilder
import app.util.ReflectiveConstructor
import s0.DepthMapInitializer
import s0.DepthSortedSet
import s0.LayoutNode
import s0.ModifierElementNode
import s0.NodeChainHelper
import s0.NodeCoordinator
import t.NodeArray
import t5.RangeValue
import t7.QueueNode
import u2.EditableFactoryHolder
import u2.EditableTextWatcher
import u6.EnumContainerFactory
import u6.FilterHelper
import u6.InstanceFactory
import v4.IconLoader
import app.browser.dispatch.UrlParser
import w4.BookmarkItem
import w4.BookmarkMapper
import x6.ConstructorUtils
import z.ViewListener
import z7.Disposable
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds all of its state in the two untyped fields primary and secondary, whose meaning depends
 * entirely on the tag.
 */
class TaggedDispatcher : InsetsListener, Consumer, Observer, Disposable, Mapper, ViewListener {
    // Selects which role this instance plays.
    @JvmField
    val tag: Int

    /**
     * Meaning varies by tag: queue producer reference (15), inner tag-5 instance (6), Rect scratch
     * (1), EditText (17), start bound (14), creator map (22), downstream Consumer or parent
     * FolderEntry.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Meaning varies by tag: queue consumer reference (15), DepthSortedSet (5), ViewPager (1),
     * CardView (0), text watcher (17), end bound (14), mapper or upstream delegate.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Takes the same fields as the three-argument constructor below in a different order; the
     * unused Boolean only gives it a separate signature.
     */
    constructor(
        tag: Int,
        second: Any?,
        first: Any?,
        unused: Boolean
    ) {
        this.tag = tag
        this.secondary = second
        this.primary = first
    }

    /**
     * Stores the two objects as given, with no checks; any tag may be passed.
     */
    constructor(
        first: Any?,
        tag: Int,
        second: Any?
    ) {
        this.tag = tag
        this.primary = first
        this.secondary = second
    }

    /**
     * Builds the tag's initial containers; tags not handled here leave both fields null.
     */
    constructor(tag: Int) {
        this.tag = tag
        if (tag != 5) {
            if (tag != 6) {
                when (tag) {
                    8 -> {
                        primary = NodeArray(arrayOfNulls<LayoutNode>(16))
                    }
                    // Starts both queue ends on one shared sentinel node, so isEmpty is true at
                    // once and poll returns null until an offer links a node.
                    15 -> {
                        primary = AtomicReference<QueueNode>()
                        secondary = AtomicReference<QueueNode>()
                        val sentinel = QueueNode()
                        (secondary as AtomicReference<QueueNode>).lazySet(sentinel)
                        (primary as AtomicReference<QueueNode>).getAndSet(sentinel)
                    }
                }
                return
            }
            // Tag 6 pairs two independent depth-sorted sets; insertNode and hasPending reach into
            // their secondary fields.
            primary = TaggedDispatcher(5)
            secondary = TaggedDispatcher(5)
        } else {
            // Tag 5 keeps its nodes in a DepthSortedSet built with NodeCoordinator(1).
            primary = LazyBuilder.create(DepthMapInitializer.INSTANCE)
            secondary = DepthSortedSet(NodeCoordinator(1))
        }
    }

    /**
     * Copies the given map so later edits to the caller's map do not reach this instance; null
     * yields an empty map.
     */
    constructor(map: LinkedHashMap<*, *>?) {
        tag = 22
        primary = if (map != null) CollectionCopier.copy(map) else LinkedHashMap<Any?, Any?>()
        secondary = LinkedHashMap<Any, Any>()
    }

    /**
     * Registers the watcher before swapping the editable factory, and every EditText shares one
     * factory instance.
     */
    constructor(editText: EditText) {
        this.tag = 17
        this.primary = editText
        val watcher = EditableTextWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the second null test inside the lock keeps two racing threads
        // from each creating and publishing a factory.
        if (EditableFactoryHolder.instance == null) {
            val lock = EditableFactoryHolder.lock
            synchronized(lock) {
                if (EditableFactoryHolder.instance == null) {
                    val factory = EditableFactoryHolder()
                    try {
                        // Loads the class without initializing it; on any failure watcherClass
                        // keeps its prior value and the factory is still published.
                        EditableFactoryHolder.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EditableFactoryHolder::class.java.classLoader
                        )
                    } catch (ex: Throwable) {
                        // The watcher class is optional; leave it unset.
                    }
                    EditableFactoryHolder.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactoryHolder.instance)
    }

    /**
     * The Rect is a reusable scratch buffer for onApplyWindowInsets, so that method is not
     * reentrant for one instance.
     */
    constructor(viewPager: ViewPager) {
        this.tag = 1
        this.secondary = viewPager
        this.primary = Rect()
    }

    /**
     * Only the card is stored; primary stays null for tag 0.
     */
    constructor(cardView: CardView) {
        this.tag = 0
        this.secondary = cardView
    }

    /**
     * Rejects ranges whose start exceeds the end, for example start 3 with end 1; equal bounds are
     * allowed.
     */
    constructor(start: RangeValue, end: RangeValue) {
        this.tag = 14
        if (!(start.value <= end.value)) {
            throw IllegalArgumentException()
        }
        this.primary = start
        this.secondary = end
    }

    /**
     * Meant for tag-5 instances; adding a detached node throws IllegalStateException before the
     * set is touched.
     */
    fun addNode(node: LayoutNode) {
        check(node.isAttached()) { "DepthSortedSet.add called on an unattached node" }
        (secondary as DepthSortedSet).add(node)
    }

    /**
     * Routes the error to whichever field holds the downstream for this tag; tags not listed fall
     * back to primary as a Consumer.
     */
    override fun onError(error: Throwable) {
        when (tag) {
            2 -> (secondary as Observer).onError(error)
            3 -> (primary as Consumer).onError(error)
            10 -> (primary as Consumer).onError(error)
            11 -> (secondary as Consumer).onError(error)
            12 -> (secondary as Observer).onError(error)
            else -> (primary as Consumer).onError(error)
        }
    }

    /**
     * Forwards to secondary for every tag, so it only works where secondary holds an Observer.
     */
    override fun onComplete() {
        (secondary as Observer).onComplete()
    }

    /**
     * The queue is empty when the consumer's current node is the same object as the last node a
     * producer installed.
     */
    override fun isEmpty(): Boolean =
        (secondary as AtomicReference<*>).get() === (primary as AtomicReference<*>).get()

    /**
     * Producers may call this at once: getAndSet hands each new node a unique predecessor, and the
     * predecessor is linked only afterward.
     */
    override fun offer(element: Any?): Boolean {
        if (element == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val newNode = QueueNode()
        newNode.value = element
        // Between this swap and the link below, the new node is unreachable from the consumer;
        // poll spins to cover that gap.
        val oldTail = (primary as AtomicReference<QueueNode>).getAndSet(newNode)
        oldTail.lazySet(newNode)
        return true
    }

    /**
     * Needs a tag whose primary is the parent FolderEntry and whose secondary is a BookmarkMapper,
     * and returns a BookmarkPayload with one item per entry, in input order.
     */
    override fun mapBookmarks(bookmarksAndFolders: Any?): Any {
        val bookmarks = ListHelper.toArrayList(bookmarksAndFolders as List<*>)
        val items: MutableList<BookmarkItem> = ArrayList(ListHelper.sizeOrDefault(bookmarks))
        for (bookmark in bookmarks) {
            val mapper = secondary as BookmarkMapper
            val item: BookmarkItem
            if (bookmark is FolderEntry) {
                item = BookmarkItem(
                    bookmark.title,
                    "file://" + BookmarkMapper.folderPath(bookmark),
                    (mapper.folderIconFile.value as File).toString()
                )
            } else {
                // Entries that are neither folders nor URL entries abort the whole mapping with
                // the thrown exception.
                if (bookmark !is UrlEntry) {
                    throw androidx.fragment.app.u_2(2)
                }
                val url = bookmark.url
                val validUri = UrlParser.toValidUri(Uri.parse(url))
                val iconUrl = bookmark.iconUrl
                var icon: Any? = iconUrl
                val empty = TextUtils.isEmpty(iconUrl)
                val title = bookmark.title
                // A non-empty icon URL is used as is; otherwise a valid URI gets its favicon file
                // path and an unparseable one gets the default icon.
                if (empty) {
                    if (validUri != null) {
                        val file = IconLoader.faviconFile(android.support.v4.media.session.f_2.o(), validUri)
                        icon = file
                        // A missing favicon file still goes into the item as its path; the default
                        // icon is stored on the disk scheduler, and nothing waits for the write.
                        if (!file.exists()) {
                            // Render a fallback icon and store it in the background.
                            val bitmap = IconLoader.defaultFavicon(title)
                            val storeAction = androidx.fragment.app.c_2(url, bitmap)
                            IconTask(0, storeAction).subscribeOn(AppSchedulers.disk).subscribe()
                        }
                    } else {
                        icon = mapper.defaultIconFile.value as File
                    }
                }
                item = BookmarkItem(title, url, icon.toString())
            }
            items.add(item)
        }
        // The payload pairs the items with the folder held in primary, not with any entry from the
        // input.
        return BookmarkPayload(primary as FolderEntry, items)
    }

    /**
     * Meant for a single consumer thread; each returned node becomes the new sentinel once its
     * value is taken.
     */
    override fun poll(): Any? {
        val tailRef = secondary as AtomicReference<QueueNode>
        val head = tailRef.get() as QueueNode
        val next = head.get() as QueueNode?
        if (next != null) {
            val item = next.value
            // Clearing the value lets the returned element be collected while its node stays on as
            // the sentinel.
            next.value = null
            tailRef.lazySet(next)
            return item
        }
        // No linked successor, but the tail having moved means a node is on its way, so returning
        // null here would wrongly report empty.
        val currentTail = (primary as AtomicReference<*>).get()
        if (head !== currentTail) {
            // A producer has swapped the tail but not linked the node yet; wait for it.
            var node: QueueNode?
            while (true) {
                node = head.get() as QueueNode?
                if (node != null) {
                    break
                }
            }
            val item = node!!.value
            node.value = null
            tailRef.lazySet(node)
            return item
        }
        // Example: after offer(a) and one poll, both ends point at a's old node, so this returns
        // null.
        return null
    }

    /**
     * Each tag forwards the value to its downstream; tags 10 and the default first run extra work
     * that can divert to onError.
     */
    override fun onNext(value: Any?) {
        when (tag) {
            2 -> (secondary as Observer).onNext(value)
            3 -> (primary as Consumer).onNext(value)
            // Runs the owned action before forwarding; if it throws, the value is dropped and the
            // downstream gets the error instead.
            10 -> {
                val downstream = primary as Consumer
                try {
                    ((secondary as TaskOwner).action as ConsumerAction).accept(value)
                } catch (ex: Throwable) {
                    ErrorLogger.log(ex)
                    downstream.onError(ex)
                    return
                }
                downstream.onNext(value)
            }
            11 -> (secondary as Consumer).onNext(value)
            12 -> (secondary as Observer).onNext(value)
            else -> {
                // The mapper's result must be non-null; a null result becomes a
                // NullPointerException that is routed like any mapping failure.
                val mapped: Any
                try {
                    mapped = Objects.requireNonNull(
                        (secondary as Mapper).mapBookmarks(value),
                        "The mapper function returned a null value."
                    )
                } catch (ex: Throwable) {
                    ErrorLogger.log(ex)
                    // Calls this object's onError, which for the default tag reaches primary as a
                    // Consumer.
                    onError(ex)
                    return
                }
                (primary as Consumer).onNext(mapped)
            }
        }
    }

    /**
     * Tag 1 only: each ViewPager child gets the same insets, and the result keeps per side the
     * smallest value that any child leaves.
     */
    override fun onApplyWindowInsets(
        view: View?,
        snapshot: WindowInsetsSnapshot?
    ): WindowInsetsSnapshot {
        val insets = WindowInsetsCompatHelper.onApplyWindowInsets(view, snapshot)
        // Consumed insets are returned untouched, and no child sees them.
        if (insets.impl.isConsumed()) {
            return insets
        }
        // Starts from the parent's own insets so that with no children the result equals the
        // input.
        val rect = primary as Rect
        rect.left = insets.leftInset()
        rect.top = insets.topInset()
        rect.right = insets.rightInset()
        rect.bottom = insets.bottomInset()
        val viewPager = secondary as ViewPager
        var i = 0
        val childCount = viewPager.getChildCount()
        while (true) {
            if (i >= childCount) {
                break
            }
            val childInsets = WindowInsetsCompatHelper.dispatchApplyWindowInsets(viewPager.getChildAt(i), insets)
            // Example: parent top 24, first child returns top 0, second returns 24; rect.top ends
            // at 0.
            rect.left = Math.min(childInsets.leftInset(), rect.left)
            rect.top = Math.min(childInsets.topInset(), rect.top)
            rect.right = Math.min(childInsets.rightInset(), rect.right)
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
            i++
        }
        return insets.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Tags 2, 11 and 12 accept the subscription only once through setOnce, tag 3 replaces any
     * earlier one, and the rest pass it on to primary.
     */
    override fun onSubscribe(result: SubscriptionEvent) {
        when (tag) {
            2 -> MediaSubscriber.setOnce(primary as ProcessorSubject, result)
            3 -> MediaSubscriber.replace(secondary as ProcessorSubject, result)
            10 -> (primary as Consumer).onSubscribe(result)
            11 -> MediaSubscriber.setOnce(primary as ProcessorSubject, result)
            12 -> MediaSubscriber.setOnce(primary as ProcessorSubject, result)
            else -> (primary as Consumer).onSubscribe(result)
        }
    }

    /**
     * Drains by repeated polls, stopping at the first null or once the queue looks empty.
     */
    override fun clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    /**
     * Picks an InstanceFactory for a type by trying, in order: registered creators, EnumSet or
     * EnumMap, a no-argument constructor, default collection or map kinds, and then a reflective
     * fallback.
     */
    fun constructorFor(token: TypeToken<*>): InstanceFactory {
        val type: Type = token.type
        val rawType = token.rawType
        val creators = primary as Map<Any?, Any?>
        if (creators[type] != null) {
            throw ClassCastException()
        }
        if (creators[rawType] != null) {
            throw ClassCastException()
        }
        // EnumSet subtypes get mode 0 and EnumMap exactly gets mode 1, since both need the enum
        // type from the generic parameters.
        val enumFactory: EnumContainerFactory? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            EnumContainerFactory(type, 0)
        } else if (rawType == EnumMap::class.java) {
            EnumContainerFactory(type, 1)
        } else {
            null
        }
        if (enumFactory != null) {
            return enumFactory
        }
        FilterHelper.evaluate(secondary as List<*>)
        var defaultConstructor: InstanceFactory? = null
        // Abstract types are skipped here because their declared constructors cannot create
        // instances.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (ex: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // When the constructor cannot be made accessible, the message is passed to the
                // returned factory rather than thrown here.
                val message: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (ex: Exception) {
                    "Failed making constructor '" + ConstructorUtils.describe(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        ex.message
                }
                defaultConstructor = if (message != null) {
                    androidx.emoji2.text.p_2(3, message)
                } else {
                    ReflectiveConstructor(13, declaredConstructor)
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        // The most specific interface is tested first; for example TreeSet is a SortedSet and a
        // Set, and it matches the SortedSet branch.
        var collectionFactory: CollectionAdapterFactory? = null
        if (Collection::class.java.isAssignableFrom(rawType)) {
            collectionFactory = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                CollectionAdapterFactory(16)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                CollectionAdapterFactory(17)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                CollectionAdapterFactory(18)
            } else {
                CollectionAdapterFactory(19)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // Concurrent navigable maps come before plain concurrent maps and sorted maps because
            // they implement both.
            collectionFactory = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                CollectionAdapterFactory(20)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                CollectionAdapterFactory(21)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                CollectionAdapterFactory(22)
            } else if (type is ParameterizedType && !String::class.java
                    .isAssignableFrom(TypeToken.get(type.actualTypeArguments[0]).rawType)
            ) {
                // Parameterized maps whose key type is not a String subtype take this branch; raw
                // maps and String-keyed maps fall through.
                CollectionAdapterFactory(23)
            } else {
                CollectionAdapterFactory(24)
            }
        }
        if (collectionFactory != null) {
            return collectionFactory
        }
        // Interfaces and abstract classes that reach this point get a factory carrying an
        // explanatory message instead of the reflective fallback.
        val error = checkInstantiable(rawType)
        if (error != null) {
            return androidx.emoji2.text.p_2(2, error)
        }
        return ReflectiveConstructor(12, rawType)
    }

    /**
     * Tag 5 shows its depth-sorted set, tag 18 shows the map in primary, and other tags use the
     * default identity string.
     */
    override fun toString(): String {
        if (tag != 5) {
            return if (tag == 18) {
                (primary as Map<*, *>).toString()
            } else {
                super.toString()
            }
        }
        return (secondary as DepthSortedSet).toString()
    }

    /**
     * For tag-6 instances: true while either inner set still holds a node.
     */
    fun hasPending(): Boolean {
        return !(
            (secondary as TaggedDispatcher).secondary as DepthSortedSet).isEmpty() ||
            !((primary as TaggedDispatcher).secondary as DepthSortedSet).isEmpty()
    }

    /**
     * With force the node goes into the primary set; otherwise it goes into the secondary set only
     * if the primary set lacks it.
     */
    fun insertNode(node: LayoutNode, force: Boolean) {
        if (force) {
            (primary as TaggedDispatcher).addNode(node)
        } else if (!((primary as TaggedDispatcher).secondary as DepthSortedSet).contains(node)) {
            (secondary as TaggedDispatcher).addNode(node)
        }
    }

    /**
     * For tag-5 instances; returns whether the node was present, and throws for a detached node.
     */
    fun removeNode(node: LayoutNode): Boolean {
        check(node.isAttached()) { "DepthSortedSet.remove called on an unattached node" }
        return (secondary as DepthSortedSet).remove(node)
    }

    /**
     * Records the requested padding, then applies each side plus the card's extra padding; for
     * example left 8 with extra left 4 applies 12.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card = secondary as CardView
        card.d.set(left, top, right, bottom)
        val padding = card.c
        CardView.e(
            card,
            left + padding.left,
            top + padding.top,
            right + padding.right,
            bottom + padding.bottom
        )
    }

    companion object {
        /**
         * Tests for an interface before testing for abstract, since interfaces also carry the
         * abstract modifier and would otherwise get the abstract-class message.
         */
        @JvmStatic
        fun checkInstantiable(type: Class<*>): String? {
            val modifiers = type.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                    type.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                    type.name
            }
            return null
        }

        @JvmStatic
        fun dispatchOnPositioned(layoutNode: LayoutNode) {
            val delegate = layoutNode.layoutDelegate
            // Dispatch only happens for delegate state 5 with no pending measure or layout, on a
            // placed node that is not deactivated.
            if (delegate.state == 5 && !delegate.measurePending && !delegate.layoutPending &&
                !layoutNode.deactivated && layoutNode.isPlaced()
            ) {
                val head = layoutNode.nodes.head as ModifierNode
                // The aggregate bit on the head shows whether any node in the chain carries kind
                // bit 0x100, so chains without it are skipped entirely.
                if ((head.aggregateChildKindSet and 0x100) != 0) {
                    var node: ModifierNode? = head
                    while (node != null) {
                        if ((node.kindSet and 0x100) != 0 && node is ModifierElementNode) {
                            NodeChainHelper.checkKind(node, 256)
                            if (node.element == null) {
                                throw NullPointerException(
                                    "null cannot be cast to non-null type androidx.compose.ui.layout.OnGloballyPositionedModifier"
                                )
                            }
                            // The element can never be of the expected listener type here.
                            throw ClassCastException()
                        }
                        // Stops early once no node further down the chain carries the bit.
                        if ((node.aggregateChildKindSet and 0x100) == 0) {
                            break
                        }
                        node = node.child
                    }
                }
            }
            var index = 0
            // The pending flag is cleared whether or not this node qualified, and then each child
            // is handled recursively, depth first.
            layoutNode.positionedDispatchPending = false
            val children = layoutNode.children()
            val size = children.size
            if (size > 0) {
                val content = children.content
                do {
                    dispatchOnPositioned(content[index] as LayoutNode)
                } while (++index < size)
            }
        }
    }
}
