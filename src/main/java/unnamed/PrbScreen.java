package unnamed;

import toolkit.ui.flow.Command;

/**
 * Dictionary-database installer screen: AppController builds it, and no transition reaches it.
 */
public final class PrbScreen implements ScreenHandler {

    public PrbScreen(AppController app) {
    }

    public final void addCommand(Command command) {
    }

    public final void onShow() {
    }

    public final boolean onLeave(Command command) {
        return true;
    }
}
