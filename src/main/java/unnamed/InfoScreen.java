package unnamed;

import java.util.Vector;

import lib.dict.core.DictionaryDirection;
import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.ListListener;
import toolkit.ui.widgets.ListModel;
import toolkit.ui.widgets.ListView;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * Info: the titles of the active direction's info articles and an About row. An article opens
 * through loading panel 1 (posted 17), About posts 16.
 */
public final class InfoScreen extends Panel implements ListListener, ListModel, ScreenHandler {

    private AppController app;
    private MenuBar menu;
    private ListView infoList;
    /** The info article titles of the direction shown; the About row follows them. */
    private Vector titles = new Vector();
    private TranslationDirection pair;

    public final boolean keyPressed(int keyCode, int gameAction) {
        return infoList.keyPressed(keyCode, gameAction);
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        return infoList.keyRepeated(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return infoList.keyReleased(keyCode, gameAction);
    }

    public InfoScreen(AppController app) {
        super(AppController.getScreen());
        setVisible(false);

        this.app = app;

        menu = new MenuBar(this, 36);
        menu.setListener(app);
        Styles.styleTabBar(menu);

        Label title = new Label(this, 0, 0, getWidth(), 10, Localization.getString("shdd.info"));
        Styles.styleHighlightLabel(title);

        int top = title.getY() + title.getHeight();
        infoList = new ListView(this, 0, top, getWidth(), getHeight() - menu.getBarHeight() - top, this, 0, 0);
        infoList.setModel(this);
        Styles.styleList(infoList);
    }

    public final void addCommand(Command command) {
        MenuEvent.attach((MenuEvent) command, menu);
    }

    public final void onShow() {
        // The active direction is the dictionary or its reverse, as the loader picks it.
        DictionaryDirection direction = app.getMidlet().getDictionary();
        pair = SaveStore.getLanguagePair();
        if (!pair.equals(new TranslationDirection(direction.getHeader().getSourceLanguage(), direction.getHeader().getTargetLanguage()))) {
            direction = direction.getReverse();
        }
        titles.removeAllElements();
        for (int i = 0; i < direction.getInfoCount(); i++) {
            titles.addElement(direction.getInfoTitle(i));
        }
        infoList.setRange(0, titles.size());
        infoList.setSelectedIndex(0);
        menu.layout();
        setVisible(true);
        repaint();
    }

    /**
     * Select (21) opens the selected row and stays until the posted command arrives.
     */
    public final boolean onLeave(Command command) {
        if (command.getId() == 21) {
            int row = infoList.getSelectedIndex();
            if (row < titles.size()) {
                // Any lookup mode other than 0 and 1 loads the info article with this id.
                SaveStore.setLookupMode(2);
                SaveStore.setArticleIndex(row);
                SaveStore.setLookupPair(pair);
                app.executeCommand(17);
            } else {
                app.executeCommand(16);
            }
            return false;
        }
        setVisible(false);
        return true;
    }

    public final String getItemText(int index) {
        if (index < titles.size()) {
            return (String) titles.elementAt(index);
        }
        return Localization.getString("shdd.about");
    }

    public final void onSelectionChanged(int index) {
    }

    public final void onItemActivated() {
        app.executeCommand(21);
    }
}
