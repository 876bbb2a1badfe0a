package ui.dialog;

/**
 * A dialog entry whose action may be null; the listeners then run nothing.
 */
public final class DialogItem {
   public final int textId;
   public final boolean enabled;
   public final Runnable action;

   public DialogItem(int textId, boolean enabled, Runnable action) {
      this.textId = textId;
      this.enabled = enabled;
      this.action = action;
   }

   // mask 4 in defaults marks an omitted enabled flag, which then becomes true
   public DialogItem(int textId, boolean enabled, Runnable action, int defaults) {
      // Other bits of defaults are ignored; with bit 4 clear, enabled is kept as given.
      this(textId, (defaults & 4) != 0 ? true : enabled, action);
   }
}
