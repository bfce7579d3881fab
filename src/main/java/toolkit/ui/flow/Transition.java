package toolkit.ui.flow;

import unnamed.ScreenHandler;

/**
 * One navigation rule: on the command's id, leave source for target (a null target stays).
 */
public class Transition {
    public ScreenHandler source;
    public Command event;
    public ScreenHandler target;

    public Transition(ScreenHandler source, Command event, ScreenHandler target) {
        this.source = source;
        this.event = event;
        this.target = target;
    }
}
