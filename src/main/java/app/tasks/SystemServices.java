/*
 * getService asks the object returned by f_2.o() for a named system service. When the class loads,
 * four ServiceLookup instances are passed to p9.l_2.O, and two of the results are kept.
 */
package app.tasks;

/**
 * 系统服务。
 */
public final class SystemServices {

    public static final Object getService(final String name) {
        final Object obj = android.support.v4.media.session.f_2.o().getSystemService(name);
        return obj;
    }

    public static final d8.i_2 clipboardLazy;
    public static final d8.i_2 inputMethodLazy;
    static {
        clipboardLazy = p9.l_2.O(ServiceLookup.clipboard);
        inputMethodLazy = p9.l_2.O(ServiceLookup.inputMethod);
        p9.l_2.O(ServiceLookup.notification);
        p9.l_2.O(ServiceLookup.download);
    }
}
