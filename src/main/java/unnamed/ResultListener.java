package unnamed;

/**
 * Receives progress text and a final outcome with its message.
 */
public interface ResultListener {
    void onMessage(String text);

    void onResult(boolean success, String message);
}
