/*
 * One shared instance, created when the class loads, stands for the empty Option.
 */
package app.tasks;

/**
 * 表示没有值的单例。
 */
public final class None extends Option {

    public static final None instance = new None();
}
