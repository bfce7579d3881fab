/*
 * Checked exception that carries only a detail message and no cause.
 */
package unnamed;

final class LoadException extends Exception {
    public LoadException(String detailMessage) {
        super(detailMessage);
    }
}
