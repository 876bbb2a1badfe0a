/*
 * Two shared instances give the callbacks for focus directions. Each mode casts its argument to
 * Direction, so other types throw, and returns the shared default FocusNodeSet whatever the
 * direction value is.
 */
package app.tabs;

import functions.StringCallback;

import lang.FunctionBase;

public final class SentinelMapper extends FunctionBase implements StringCallback {
  public static final SentinelMapper constant;
  public static final SentinelMapper identity;

  public final int mode;

  static {
    final int n = 1;
    identity = new SentinelMapper(n, 0);
    constant = new SentinelMapper(n, n);
  }

  public SentinelMapper(final int n, final int mode) {
    super(n);
    this.mode = mode;
  }

  @Override
  public final Object invoke(final Object o) {
    switch (mode) {
      default: {
        final int a = ((Direction) o).value;
        return FocusNodeSet.defaultInstance;
      }
      case 0: {
        final int a2 = ((Direction) o).value;
        return FocusNodeSet.defaultInstance;
      }
    }
  }
}
