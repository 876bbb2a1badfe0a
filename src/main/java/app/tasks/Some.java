/*
 * Wraps one value, which may be null. Two Some objects are equal when q8.g.a returns true for
 * their values.
 */
package app.tasks;

/**
 * 包含一个值的选项。
 */
public final class Some extends Option {

    public final Object value;

    public Some(Object value) {
        this.value = value;
    }

    /**
     * 等于。
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Some)) return false;
        final Some other = (Some) obj;
        if (!q8.g.a(value, other.value)) return false;
        return true;
    }

    /**
     * 哈希码。
     */
    @Override
    public int hashCode() {
        // A null value hashes to 0; any other value uses its own hash.
        return value == null ? 0 : value.hashCode();
    }

    /**
     * 字符串。
     */
    @Override
    public String toString() {
        // A Some holding 5 prints as Some(some=5).
        return "Some(some=" + value + ")";
    }
}
