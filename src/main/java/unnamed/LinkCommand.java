package unnamed;

import toolkit.ui.flow.Command;

/**
 * The markup command of a link: the target word, the label to jump to, and the direction
 * ("xx-yy") to look the word up in. Any of them may be null.
 */
public final class LinkCommand extends Command {
    public String word;
    public String label;
    public String direction;

    public LinkCommand() {
        super(0);
    }
}
