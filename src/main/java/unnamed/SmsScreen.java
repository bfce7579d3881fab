package unnamed;

import java.util.Vector;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * "Buy via SMS" confirmation: asks whether to buy the code by SMS; Continue starts sending.
 */
public final class SmsScreen extends Panel implements ScreenHandler {
    private AppController app;
    private MenuBar menu;
    private Label title;
    private DictionaryMenu text = new DictionaryMenu();

    public final boolean keyPressed(int keyCode, int gameAction) {
        return app.view.keyPressed(keyCode, gameAction);
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        return app.view.keyRepeated(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return app.view.keyReleased(keyCode, gameAction);
    }

    public SmsScreen(AppController controller) {
        super(AppController.getScreen());
        setVisible(false);
        app = controller;
        menu = new MenuBar(this, 36);
        menu.setListener(controller);
        Styles.styleTabBar(menu);
        title = new Label(this, 0, 0, getWidth(), 10, Localization.getString("buy_via_sms"));
        Styles.styleHighlightLabel(title);
    }

    public final void addCommand(Command command) {
        MenuEvent.attach((MenuEvent) command, menu);
    }

    /**
     * A purchase that was already completed leads to the "already tried" screen (490); otherwise
     * the question is shown.
     */
    public final void onShow() {
        Placement checkpoint = SaveStore.getCheckpoint();
        if (checkpoint != null && checkpoint.visible) {
            app.executeCommand(490);
            return;
        }
        text.clear();
        text.addItem(Localization.getString("sms_buy"), (byte) 0, false, false, 0, true, false, false, false, null, true);
        app.view.setDocument(null);
        app.view.setParent(this);
        app.view.setBounds(0, title.getY() + title.getHeight(), getWidth(), getHeight() - menu.getBarHeight() - title.getY() - title.getHeight());
        app.view.setCursorListener(null);
        app.view.setDocument(text);
        menu.layout();
        setVisible(true);
        repaint();
    }

    /**
     * Cancel (15) has no target: it goes back to the list the choice came from, the operators (410)
     * or, for a country whose only operator is "default", the countries (390).
     */
    public final boolean onLeave(Command command) {
        if (command.getId() == 15) {
            Vector operators = ((LanguageTable) SaveStore.getProfile().countries.elementAt(SaveStore.getSelectedIndex())).items;
            if (operators.size() == 1 && ((Link) operators.elementAt(0)).label.equals("default")) {
                app.executeCommand(390);
            } else {
                app.executeCommand(410);
            }
            return false;
        }
        setVisible(false);
        app.view.setDocument(null);
        return true;
    }
}
