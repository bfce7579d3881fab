package unnamed;

/**
 * Hears the text view's cursor: Fire on the selected run, and the cursor moved.
 */
public interface CursorListener {
    void onMessage(String link);

    void onResult(boolean visible, String link);
}
