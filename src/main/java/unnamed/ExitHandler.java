/*
 * Screen handler that closes the application by calling destroyApp(false) when shown; it ignores
 * commands and always allows leaving.
 */
package unnamed;

import toolkit.ui.flow.Command;
import unnamed.ScreenHandler;

public final class ExitHandler implements ScreenHandler {
	private final SlovoEd midlet;

	public ExitHandler(SlovoEd midlet) {
		this.midlet = midlet;
	}

	public final void addCommand(Command commandEvent) {
	}

	public final void onShow() {
		this.midlet.destroyApp(false);
	}

	public final boolean onLeave(Command commandEvent) {
		return true;
	}
}
