/*
 * The field is volatile, so a value written on one thread is seen by other threads.
 */
package app.bookmarks;

public final class DatabaseHolder {
    public static volatile AppRepository instance;
}
