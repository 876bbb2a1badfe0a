/*
 * Holds a fixed public array of four int values for other code.
 */
package settings;

public abstract class ChipAttrs {
    public static final int[] attrs = {2130969661, 2130969662, 2130969663, 2130969664};
}
