/*
 * Checked exception for version errors; it carries only a message.
 */
package app.version;

public final class InvalidVersionException extends Exception {
    public InvalidVersionException(String message) {
        super(message);
    }
}
