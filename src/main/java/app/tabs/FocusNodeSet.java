/*
 * Holds a node array backed by a 16-slot array; the default and cancelled shared instances are
 * separate objects, each with its own array.
 */
package app.tabs;

import node.PositionedModifier;

import vector.NodeArray;

public final class FocusNodeSet {
  public static final FocusNodeSet defaultInstance;
  public static final FocusNodeSet cancelledInstance;
  public final NodeArray nodes;

  static {
    defaultInstance = new FocusNodeSet();
    cancelledInstance = new FocusNodeSet();
  }

  public FocusNodeSet() {
    this.nodes = new NodeArray(new PositionedModifier[16]);
  }
}
