package unnamed;

import toolkit.ui.flow.Command;

/**
 * The markup command of a table: it marks the pieces inside a table tag.
 */
public final class TableCommand extends Command {
    public TableCommand() {
        super(0);
    }
}
