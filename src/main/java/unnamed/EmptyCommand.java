package unnamed;

import toolkit.ui.flow.Command;

/**
 * The markup command of a table: it marks the pieces inside a table tag.
 */
public final class EmptyCommand extends Command {
    public EmptyCommand() {
        super(0);
    }
}
