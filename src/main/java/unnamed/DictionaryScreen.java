/*
 * Lists the catalog's products, except this program's own, and passes the chosen one's download
 * link to the platform. onShow refills entries from CatalogLoader each time the screen appears.
 * The list gets row text through getItemText, and onLeave uses the same index to pick the entry,
 * so entries must stay in row order. Every key goes straight to the paged list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.ListListener;
import toolkit.ui.widgets.ListModel;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;
import toolkit.ui.widgets.UrlUtil;

/**
 * "Other dictionaries" screen: lists the catalog's dictionaries as "name (size)"; Download opens
 * the selected one's link.
 */
public final class DictionaryScreen extends Panel implements ListListener, ListModel, ScreenHandler {
    private AppController app;
    private MenuBar menu;
    private PagedListView list;
    /**
     * Filtered catalog entries in list row order; each onShow empties and refills it.
     */
    private Vector entries = new Vector();

    public final boolean keyPressed(int keyCode, int gameAction) {
        return list.keyPressed(keyCode, gameAction);
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        return list.keyRepeated(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return list.keyReleased(keyCode, gameAction);
    }

    public DictionaryScreen(AppController controller) {
        super(AppController.getScreen());
        setVisible(false);
        app = controller;
        menu = new MenuBar(this, 36);
        menu.setListener(controller);
        Styles.styleTabBar(menu);
        String text = Localization.getString("IDS_OTHER_DICTIONARY");
        // The title is the menu entry's text, without its trailing ellipsis.
        Label title = new Label(this, 0, 0, getWidth(), 10, text.substring(0, text.length() - 1));
        Styles.styleHighlightLabel(title);
        int top = title.getY() + title.getHeight();
        // The list runs from just below the title to the top of the menu bar: on a 320-pixel panel
        // with a title bottom at 30 and a 40-pixel bar, it is 250 pixels high.
        list = new PagedListView(this, 0, top, getWidth(), getHeight() - menu.getBarHeight() - top, this, 0, 0);
        list.setModel(this);
        Styles.styleList(list);
    }

    public final void addCommand(Command command) {
        MenuEvent.attach((MenuEvent) command, menu);
    }

    /**
     * Loads the catalog and lists every product except this program itself. Running out of memory
     * stores an error message and fires 16.
     */
    public final void onShow() {
        // Emptied first so that showing the screen again does not repeat rows; a null catalog
        // leaves it empty.
        entries.removeAllElements();
        try {
            Catalog catalog = CatalogLoader.loadCatalog();
            if (catalog != null) {
                for (int i = 0; i < catalog.entries.size(); i++) {
                    CatalogEntry entry = (CatalogEntry) catalog.entries.elementAt(i);
                    if (entry.productId != AppConstants.buildNumber) {
                        entries.addElement(entry);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            SaveStore.setHighscoreName(Localization.getString("shdd.error"));
            SaveStore.setCurrentFileName(Localization.getString("shdd.out_of_memory"));
            app.executeCommand(16);
            // Returning here skips setVisible, so this screen stays hidden while command 16 runs.
            return;
        }
        // The upper end is the last index, as in the word list: three entries give 0..2, and none
        // gives 0..-1.
        list.setRange(0, entries.size() - 1);
        list.setSelectedIndex(0);
        menu.layout();
        setVisible(true);
        repaint();
    }

    /**
     * Download (41) opens the selected entry's link and leaves (the transition ends the program);
     * with nothing selected, or when the request fails, the screen stays.
     */
    public final boolean onLeave(Command command) {
        if (command.getId() == 41) {
            if (entries.size() == 0) {
                // With no entries there is no row to read, and elementAt would throw.
                return false;
            }
            CatalogEntry entry = (CatalogEntry) entries.elementAt(list.getSelectedIndex());
            try {
                app.getMidlet().platformRequest(UrlUtil.escape(entry.url));
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (SecurityException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Any command other than 41, and a download whose request went through, hides the screen
        // and lets the transition continue.
        setVisible(false);
        return true;
    }

    public final String getItemText(int index) {
        CatalogEntry entry = (CatalogEntry) entries.elementAt(index);
        // The name is looked up by the locale's English name, which matches CatalogEntry's keys,
        // then trimmed and followed by the size that CatalogLoader formats.
        return new StringBuffer().append(entry.lookup(Localization.getLocale().getName()).trim()).append(" (")
                .append(CatalogLoader.formatSize(entry.size)).append(")").toString();
    }

    public final void onSelectionChanged(int index) {
    }

    /** Fire on a row downloads it. */
    public final void onItemActivated() {
        app.executeCommand(41);
    }
}
