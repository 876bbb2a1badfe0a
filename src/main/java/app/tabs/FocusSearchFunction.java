/*
 * A one-argument callback whose behaviour is fixed by the constructor used. Mode 1 records each
 * read of tracked state in an object-to-int map, keeping the smallest depth seen for each state,
 * and rejects a derived state that reads itself. Mode 0 runs a directional focus request on a
 * FocusTarget. It first requires that the target has a focus-target ancestor, then opens a focus
 * transaction, tries custom focus handling and falls back to a plain focus request. The untyped
 * fields are cast differently in each mode, so each must hold the types its constructor took.
 */
package app.tabs;

import androidx.fragment.app.u_2;

import common.UnitValue;

import containers.ObjectIntMap;

import functions.StringCallback;

import helpers.FocusRequests;

import lang.BooleanHolder;
import lang.FunctionBase;
import lang.Intrinsics;

import modifier.ModifierNode;

import node.LayoutNode;
import node.NodeChainHelper;
import node.TailNode;

import owner.OwnerHolder;

import runtime.DerivedState;
import runtime.RuntimeUtils;

import snapshots.IntHolder;

import state.TrackedState;

public final class FocusSearchFunction extends FunctionBase implements StringCallback {
  /**
   * The meaning of owner, source and callback depends on mode: the derived state, depth holder and
   * map in mode 1, or the excluded target, owner holder and cancelled flag in mode 0.
   */
  public final Object owner;
  public final int index;
  public final Object source;

  public final int mode;
  public final Object callback;

  /**
   * Mode 1 records state reads; index is the depth that is subtracted from the holder's current
   * value.
   */
  public FocusSearchFunction(final DerivedState owner, final IntHolder source, final ObjectIntMap callback, final int index) {
    super(1);
    this.mode = 1;
    this.owner = owner;
    this.source = source;
    this.callback = callback;
    this.index = index;
  }

  /**
   * Mode 0 runs a focus search; index is passed on as the focus direction.
   */
  public FocusSearchFunction(final FocusTarget owner, final OwnerHolder holder, final int index, final BooleanHolder callback) {
    super(1);
    this.mode = 0;
    this.owner = owner;
    this.source = holder;
    this.index = index;
    this.callback = callback;
  }

  @Override
  public final Object invoke(final Object o) {
    switch (mode) {
      default: {
        // A derived state that shows up among its own reads would depend on itself, so this is
        // rejected at once.
        if (o == (DerivedState) this.owner) {
          throw new IllegalStateException("A derived state calculation cannot read itself");
        }
        if (o instanceof TrackedState) {
          // The depth is relative to the recorder: a holder value of 5 with index 2 gives 3.
          final int n = ((IntHolder)this.source).value - this.index;
          final ObjectIntMap map = (ObjectIntMap)this.callback;
          final int c = map.findIndex(o);
          // Keeps the smaller of the new depth and any stored one: a stored 1 and a new 3 stay 1,
          // and an absent key stores 3.
          final int min = Math.min(n, (c >= 0) ? map.values[c] : Integer.MAX_VALUE);
          int b;
          // A negative insert index is decoded with b ^ -1 (that is, -b - 1) into the free slot; a
          // non-negative result is the key's existing slot.
          if ((b = map.findInsertIndex(o)) < 0) {
            b ^= -1;
          }
          map.keys[b] = o;
          map.values[b] = min;
          return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
      }
      case 0: {
        final FocusTarget target = (FocusTarget)o;
        // When the visited target is the owner itself, the result is false and no focus is
        // requested.
        if (Intrinsics.areEqual(target, (FocusTarget)this.owner)) {
          return Boolean.FALSE;
        }
        final ModifierNode node = target.node;
        if (!node.isAttached) {
          throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        ModifierNode current = node.parent;
        LayoutNode layoutNode = NodeChainHelper.requireLayoutNode(target);
        ModifierNode found;
        // Walks up through the ancestors until a node with the focus-target kind bit (0x400) is found.
        search:
        while (true) {
          found = null;
          if (layoutNode == null) {
            break;
          }
          // Checking the child-kind bits first lets the scan skip a whole layout node whose chain
          // has no focus-target node.
          if ((((ModifierNode) layoutNode.nodes.f).childKindSet & 0x400) != 0) {
            for (; current != null; current = current.parent) {
              if ((current.kindSet & 0x400) != 0) {
                // This loop runs at most once: it tests only current and then ends.
                for (found = current; found != null; found = null) {
                  if (found instanceof FocusTarget) {
                    break search;
                  }
                }
              }
            }
          }
          // With no match here, the search moves to the parent layout node and continues from the
          // node that node holds; a missing parent ends the search with found still null.
          layoutNode = layoutNode.getParentNode();
          if (layoutNode != null) {
            final com.google.android.material.datepicker.c_2 nodes = layoutNode.nodes;
            if (nodes != null) {
              current = (TailNode) nodes.e;
              continue;
            }
          }
          current = null;
        }
        // The ancestor only has to exist; focus is still requested on target below.
        if (found == null) {
          throw new IllegalStateException("Focus search landed at the root.");
        }
        final FocusTransactions transactions = (FocusTransactions) ((OwnerHolder) this.source).transactions;
        final int direction = this.index;
        final BooleanHolder cancelled = (BooleanHolder) this.callback;
        try {
          // Any unfinished transaction is cancelled before this one is marked ongoing.
          if (transactions.ongoing) {
            FocusTransactions.cancel(transactions);
          }
          boolean result = true;
          transactions.ongoing = true;
          // Outcome 0 falls back to a plain focus request and returns its result. Outcomes 1 and 3
          // set the cancelled flag and return true. Outcome 2 returns true without other effects,
          // and any other ordinal throws.
          final int outcome = RuntimeUtils.ordinal(FocusRequests.performCustomFocus(target, direction));
          if (outcome != 0) {
            if (outcome != 1) {
              if (outcome != 2) {
                if (outcome != 3) {
                  throw new u_2(2);
                }
                cancelled.value = true;
              }
            }
            else {
              cancelled.value = true;
            }
          }
          else {
            result = FocusRequests.requestFocus(target);
          }
          return result;
        }
        finally {
          // The transaction opened above is committed even when the request throws.
          FocusTransactions.commit(transactions);
        }
      }
    }
  }
}
