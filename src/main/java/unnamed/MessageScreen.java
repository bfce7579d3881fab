/*
 * Shows a titled body in the controller's shared view: key events go straight to that view, onShow
 * picks the body, lends the view to this panel and sizes it between the title and the menu bar,
 * and onLeave hides the panel and empties the view.
 */
package unnamed;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * Titled message: SaveStore's message title over its text, or over the scene when one was set
 * after the text, with the commands the screen's transitions give it.
 */
public final class MessageScreen extends Panel implements ScreenHandler {

    private AppController app;
    private MenuBar menu;
    private Label title;
    private DictionaryMenu message;

    /**
     * The three key handlers pass each event to the shared view and return its result, so every
     * key reaches the body's view.
     */
    public final boolean keyPressed(int keyCode, int gameAction) {
        return app.view.keyPressed(keyCode, gameAction);
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        return app.view.keyRepeated(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return app.view.keyReleased(keyCode, gameAction);
    }

    public MessageScreen(AppController app) {
        super(AppController.getScreen());
        setVisible(false);

        this.app = app;

        menu = new MenuBar(this, 36);
        menu.setListener(app);
        Styles.styleTabBar(menu);

        title = new Label(this, 0, 0, getWidth(), 10, "");
        Styles.styleHighlightLabel(title);
        // Reused on each showing; onShow clears it first so it holds one item, the current file
        // name.
        message = new DictionaryMenu();
    }

    public final void addCommand(Command command) {
        MenuEvent.attach((MenuEvent) command, menu);
    }

    public final void onShow() {
        title.setText(SaveStore.getHighscoreName());
        // The scene counts only when it was set after the text (setCurrentFileName clears the flag).
        MarkupBuilder body = SaveStore.getCurrentScene();
        if (!SaveStore.getSceneChanged()) {
            message.clear();
            message.addItem(SaveStore.getCurrentFileName(), (byte) 0, false, false, 0, true, false, false, false, null, true);
            body = message;
        }

        // The view is emptied before it is reparented and resized, and the body is set last, once
        // the bounds are in place.
        app.view.setDocument(null);
        app.view.setParent(this);
        // The height is what lies below the title and above the bar: a 300-pixel panel, a title at
        // 0 with height 12 and a 30-pixel bar give y 12 and height 258.
        app.view.setBounds(0, title.getY() + title.getHeight(), getWidth(), getHeight() - menu.getBarHeight() - title.getY() - title.getHeight());
        app.view.setCursorListener(null);
        app.view.setDocument(body);

        menu.layout();
        setVisible(true);
        repaint();
    }

    public final boolean onLeave(Command command) {
        setVisible(false);
        app.view.setDocument(null);
        return true;
    }
}
