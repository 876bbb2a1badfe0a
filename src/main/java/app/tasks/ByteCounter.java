/*
 * Mutable holder of one long count, shared by reference and starting at 0.
 */
package app.tasks;

/**
 * 字节计数器。
 */
public final class ByteCounter {

    public long bytes;
}
