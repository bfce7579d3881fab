package unnamed;

import toolkit.ui.flow.Command;

/**
 * The markup command of a label: it marks the piece that follows the label tag.
 */
public final class NoopCommand extends Command {
    public NoopCommand() {
        super(0);
    }
}
