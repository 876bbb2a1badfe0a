/*
 * Holds a fixed public array of twelve int values for other code.
 */
package theme;

public abstract class ThemeAttrs {
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130969063, 2130969064, 2130969065, 2130969066,
            2130969067, 2130969223, 2130969539, 2130969600, 2130969615};
}
