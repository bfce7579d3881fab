package unnamed;

import toolkit.ui.flow.Command;

/**
 * A screen the navigator moves between: it gets its commands, is shown, and is asked to leave.
 */
public interface ScreenHandler {
    /** A command was attached to this screen. */
    void addCommand(Command command);

    void onShow();

    /** @return true to hide and follow the command's transition, false to stay. */
    boolean onLeave(Command command);
}
