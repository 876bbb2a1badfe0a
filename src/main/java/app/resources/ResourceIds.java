/*
 * Holds a single integer resource id in a static array.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] ids = new int[]{
            2130969006
    };
}
