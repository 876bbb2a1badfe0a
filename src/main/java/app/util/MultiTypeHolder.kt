package app.util

import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.o0
import androidx.lifecycle.r0_2
import androidx.viewpager2.widget.ViewPager2
import collection.ObjectMap
import collection.ObjectSet
import coordinator.ChildLayoutParams
import density.DensityState
import edittext.EditTextHelper
import flow.DeferredSource
import insets.InsetsListener
import insets.WindowInsetsData
import json.ObjectFactory
import json.UnsafeInstantiator
import layout.SemanticsHolder
import layout.TreeNode
import lookup.Finder
import lookup.Resolver
import modifier.ChainNode
import observers.EventObserver
import reflect.ReflectionSupport
import semantics.SemanticsConfig
import semantics.SemanticsEntry
import store.ValueStore
import tasks.ResolveTask
import textview.TextViewHelper
import transform.Transform
import units.ScreenDensity
import viewmodel.CreationParams
import viewmodel.ModelInitializer
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.HashSet

// Holds one value whose meaning depends on kind; each method expects the matching kind.
class MultiTypeHolder(val kind: Int, var value: Any?) : ScreenDensity, InsetsListener, ObjectFactory, r0_2, Transform {

    constructor(layout: LinearLayout, pager: ViewPager2) : this(5, pager)

    /**
     * Kind picks the backing value; kinds not listed get a ValueStore.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            2 -> DensityState()
            3 -> null
            6 -> SparseArray<Any?>(10)
            7 -> ObjectMap()
            else -> ValueStore()
        }
    )

    constructor(initializers: Array<ModelInitializer>) : this(15, initializers)

    constructor(view: TextView) : this(10, TextViewHelper(view))

    constructor(text: EditText) : this(9, EditTextHelper(text))

    override fun b(modelClass: Class<*>, extras: CreationParams): o0 {
        val initializers = value as Array<ModelInitializer>
        var viewModel: o0? = null
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                // The last matching initializer wins if several share a class.
                viewModel = androidx.lifecycle.i0_2.b.invoke(extras) as o0
            }
        }
        // Fails rather than returning null when no initializer matches the requested class.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel
    }

    override fun density(): Float = (value as DensityState).density()

    override fun construct(): Any? {
        when (kind) {
            12 -> {
                return try {
                    // Kind 12 creates an instance without running any constructor.
                    UnsafeInstantiator.instance.newInstance(value as Class<*>)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + value + ". Registering an InstanceCreator" +
                                " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e
                    )
                }
            }
            else -> {
                try {
                    return (value as Constructor<*>).newInstance()
                } catch (ie: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionSupport.constructorToString(value as Constructor<*>)}' with no args",
                        ie
                    )
                } catch (ite: InvocationTargetException) {
                    // Rethrows with the constructor's own exception as the cause, not the
                    // reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionSupport.constructorToString(value as Constructor<*>)}' with no args",
                        ite.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }

    }

    fun mergeValue(k: Any?, v: Any?) {
        val map = (value as ObjectMap)
        val index = map.findInsertIndex(k)
        val previousValue = if (index >= 0) map.values[index] else null
        // First value for a key is stored bare; a second distinct value promotes the entry to a
        // set holding both.
        val toAdd = if (previousValue == null) {
            v
        } else if (previousValue is ObjectSet<*>) {
            (previousValue as ObjectSet<Any?>).add(v)
            previousValue
        } else if (previousValue === v) {
            previousValue
        } else {
            ObjectSet<Any?>().apply {
                add(previousValue)
                add(v)
            }
        }

        // A negative index is the bitwise complement of the free slot to fill, so inv() recovers
        // it.
        if (index >= 0) map.values[index] = toAdd
        else (index.inv()).let {
            map.keys[it] = k
            map.values[it] = toAdd
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            16 -> value
            17 -> DeferredSource(3, ResolveTask(value as Resolver, 3, input as String))
            else -> {
                (value as Finder).find(input as String)
            }
        }
    }

    fun removeValue(key: Any?, element: Any?): Boolean {
        val map = (value as ObjectMap)
        val current = map.get(key) ?: return false
        if (current is ObjectSet<*>) {
            val set = (current as ObjectSet<Any?>)

            val elementHash = if (element == null) 0 else element.hashCode()
            val elements = set.elements
            // Scrambles the hash the same way the set does on insert; removal only finds an
            // element if this matches exactly.
            var hash = -862048943 * elementHash
            hash = hash xor (hash shl 16)
            // Low 7 bits are stored per slot as the control byte; the remaining bits pick the
            // first probe position.
            val hashLow = hash and 127
            var probe = (hash ushr 7) and set.capacity
            var step = 0

            val hashLowLong = hashLow.toLong()
            while (true) {
                val groupIndex = probe shr 3
                val shift = probe and 7 shl 3

                // Control bytes of the 8 slots starting at the probe position
                val group = set.metadata[groupIndex] ushr shift or (-shift.toLong() shr 63 and (set.metadata[groupIndex + 1] shl (64 - shift)))
                // Sets the high bit of each byte whose control byte equals hashLow, so every set
                // bit marks a candidate slot; 0x0101... replicates the 7-bit hash into all eight
                // bytes.
                var matches = (group xor (hashLowLong * 0x0101010101010101L)).let { (it - 0x0101010101010101L) and it.inv() and -0x7f7f7f7f7f7f7f80L }

                var matchIndex = -1
                while (matches != 0L) {
                    // Byte position of the lowest set bit plus the probe start, wrapped by
                    // capacity, gives the slot index to compare.
                    val candidate = ((matches.countTrailingZeroBits() shr 3) + probe) and set.capacity
                    if (elements[candidate] == element) {
                        matchIndex = candidate
                        break
                    }
                    // Clears the lowest set bit so the next candidate is checked.
                    matches = matches and matches - 1
                }

                // No match and no empty slot in this group: continue probing
                if (matchIndex < 0 && group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L == 0L) {
                    // Triangular probing: the step grows by one group each round, so successive
                    // groups are visited without repeating.
                    step += 8
                    probe = (probe + step) and set.capacity
                    continue
                }

                val removed = matchIndex >= 0
                if (removed) {
                    set.removeElementAt(matchIndex)
                }
                // A key never keeps an empty set: once its last element goes, the key itself is
                // dropped.
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
        } else {
            // A key with a single value stores it directly rather than in a set, so equality
            // decides removal.
            return if (current == element) {
                map.remove(key)
                true
            } else
                false
        }
    }

    fun removeScope(scope: Any?) {
        val map = (value as ObjectMap)
        val metadata = map.metadata
        val lastGroup = metadata.size - 2
        // Metadata shorter than two words means the map has no slots to scan.
        if (lastGroup < 0) {
            return
        }

        var group = 0
        while (true) {
            var word = metadata[group]
            // Skip groups without any full slot
            if (word and (word.inv() shl 7) and -0x7f7f7f7f7f7f7f80L == -0x7f7f7f7f7f7f7f80L) {
                if (group == lastGroup) {
                    return
                }
                group++
                continue
            }

            // Eight slots for every group except the last, which yields seven; a short group means
            // iteration is finished.
            val slotCount = (8 - (group - lastGroup).inv().ushr(31))

            repeat(slotCount) { slot ->
                if ((word and 0xFFL) < 128L) {
                    val index = (group shl 3) + slot
                    val key = map.keys[index]
                    val entry = map.values[index]

                    val removed = if (entry is ObjectSet<*>) {
                        val set = (entry as ObjectSet<Any?>)
                        val elements = set.elements
                        val setMetadata = set.metadata
                        val setLastGroup = setMetadata.size - 2
                        if (setLastGroup >= 0) {
                            var setGroup = 0
                            while (true) {
                                var setWord = setMetadata[setGroup]
                                if (setWord and (setWord.inv() shl 7) and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    val setSlotCount = (8 - (setGroup - setLastGroup).inv().ushr(31))

                                    repeat(setSlotCount) { setSlot ->
                                        if ((setWord and 0xFFL) < 128L) {
                                            val elementIndex = (setGroup shl 3) + setSlot
                                            // Identity comparison: only the exact scope object is
                                            // removed, not equal ones.
                                            if (elements[elementIndex] === scope) {
                                                set.removeElementAt(elementIndex)
                                            }
                                        }
                                        setWord = setWord shr 8
                                    }

                                    if (setSlotCount != 8) {
                                        break
                                    }
                                }
                                if (setGroup == setLastGroup) {
                                    break
                                }
                                setGroup++
                            }
                        }
                        // An entry whose set became empty is removed along with its key.
                        set.isEmpty()
                    } else {
                        entry === scope
                    }

                    if (removed) {
                        map.removeValueAt(index)
                    }
                }
                word = word shr 8
            }

            if (slotCount != 8) {
                return
            }
            if (group == lastGroup) {
                return
            }
            group++
        }
    }

    override fun scaleByFont(fontSize: Float): Float = (value as DensityState).fontScale() * fontSize

    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val parent = value as CoordinatorLayout
        // Skips all work when the same insets arrive again, avoiding redundant layouts.
        if (parent.p != insets) {
            parent.p = insets
            parent.q = insets.systemTopInset() > 0
            // Drawing is needed only to paint behind a top inset or when a background exists.
            parent.setWillNotDraw(!parent.q && parent.background == null)
            if (!insets.impl.isConsumed()) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val childAt = parent.getChildAt(i)
                    if (!childAt.fitsSystemWindows) continue
                    val layoutParams = childAt.layoutParams as ChildLayoutParams
                    // Stops at the first fitting child with a behavior once insets are consumed,
                    // requesting layout just once.
                    if (layoutParams.behavior != null && insets.impl.isConsumed()) {
                        parent.requestLayout()
                        return insets
                    }
                }
            }
            parent.requestLayout()
        }
        return insets
    }

    override fun fontScale(): Float = (value as DensityState).fontScale()

    override fun toPx(packed: Long): Float = (value as DensityState).toPx(packed)

    override fun toDp(packed: Long): Float = (value as DensityState).toDp(packed)

    override fun toSize(packed: Long): Long {
        return (value as DensityState).toSize(packed)
    }

    fun addObserver(event: Int, observer: EventObserver) {
        val innerObserversPerEvent = value as HashMap<Int, HashSet<WeakReference<EventObserver>>>
        var observers: HashSet<WeakReference<EventObserver>>? = innerObserversPerEvent[event]
        if (observers == null) {
            observers = HashSet()
            innerObserversPerEvent[event] = observers
        }
        // Observers are held weakly, so registering does not keep them alive.
        observers.add(WeakReference(observer))
    }

    fun createModifierNode(): SemanticsEntry {
        val owner = value as TreeNode
        val head = owner.chain.head as ChainNode
        var found: ChainNode? = null
        // The child kind mask tells whether any node further down carries kind 8; if not the walk
        // is skipped.
        if (head.childKindSet and 8 != 0) {
            var delegate: ChainNode? = head
            while (delegate != null) {
                if (delegate.kindSet and 8 != 0 && delegate is SemanticsHolder) {
                    found = delegate
                    break
                }
                // Stops early when no node below can match.
                if (delegate.childKindSet and 8 == 0) {
                    break
                }
                delegate = delegate.child
            }
        }
        return SemanticsEntry(
            found!!.node,
            false,
            owner,
            SemanticsConfig()
        )
    }

}
