package toolkit.ui.widgets;

import toolkit.ui.flow.Navigator;

/**
 * The two soft keys: their ids on menu items, and the key codes that press them.
 */
public final class SoftKeys {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    private static int leftKeyCode = -6;
    private static int rightKeyCode = -7;
    private SoftKeys() {
    }

    /**
     * Called once per controller at start-up; the key codes stay as defined (by default -6 and -7,
     * the soft keys of MicroEmulator), so nothing needs setting up.
     */
    public static void init(Navigator nav) {
    }

    /** Sets the key codes of the left and the right soft key. */
    public static void define(int leftCode, int rightCode) {
        leftKeyCode = leftCode;
        rightKeyCode = rightCode;
    }

    /** LEFT or RIGHT for a soft-key code, 0 for any other key. */
    public static int softKeyOf(int keyCode) {
        if (keyCode == leftKeyCode) {
            return LEFT;
        }
        if (keyCode == rightKeyCode) {
            return RIGHT;
        }
        return 0;
    }
}
