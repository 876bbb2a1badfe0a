package app.tabs;

/**
 * A mutable holder for two mappers and eight FocusNodeSet fields, all null until assigned.
 */
public final class TransitionHolder {
  public SentinelMapper enter;
  public SentinelMapper exit;
  public FocusNodeSet start;
  public FocusNodeSet end;
  public FocusNodeSet up;
  public FocusNodeSet down;
  public FocusNodeSet left;
  public FocusNodeSet right;
  public FocusNodeSet next;
  public FocusNodeSet previous;
}
