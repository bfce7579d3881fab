package unnamed;

import toolkit.ui.flow.Command;

/**
 * The markup command of a label: it marks the piece that follows the label tag.
 */
public final class LabelCommand extends Command {
    public LabelCommand() {
        super(0);
    }
}
