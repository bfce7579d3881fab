/*
 * Lets the user pick a source and a target language in two choice boxes, then lists matching
 * catalog entries and opens the chosen one's URL. onShow loads the catalog, builds index from each
 * source language to its reachable targets, fills the source box and then, through
 * loadTranslations, the target box. While state is 0, keys drive the choice boxes. A leave command
 * other than 15, 16 or 41 then switches to state 1, gathers the matching entries into matches and
 * shows them in resultList, which reads its rows back through getItemText. The shared app.view is
 * moved between the two panels on each switch, and commands 15 and 16 release the loaded data.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.EditField;
import toolkit.ui.widgets.ChoiceBox;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.ListListener;
import toolkit.ui.widgets.Panel;
import toolkit.ui.widgets.ListModel;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.UrlUtil;

public final class DirectionScreen extends Panel implements ListModel, ListListener, ScreenHandler {

    /**
     * Returns false when this screen has acted on the key and true otherwise. In state 1 every key
     * goes to resultList, and its answer is passed straight back.
     */
    public final boolean keyPressed(int keyCode, int gameAction) {
        if (state == 0) {
            if (gameAction == Canvas.DOWN) {
                // Down steps the focus forward and Up steps it back, wrapping across the two
                // choice boxes.
                selected++;
                if (selected >= choices.length) {
                    selected = 0;
                }
                // Restyles both boxes so only the newly focused one is highlighted before the
                // repaint.
                refreshChoices();
                repaint();
                return false;
            }
            if (gameAction == Canvas.UP) {
                selected--;
                if (selected < 0) {
                    selected = choices.length - 1;
                }
                refreshChoices();
                repaint();
                return false;
            }
            if (gameAction == Canvas.RIGHT || gameAction == Canvas.LEFT) {
                // Only Right and Left reach the focused choice box. A handled change on the source
                // box (index 0) rebuilds the target list so it only offers languages reachable from
                // the new source.
                if (!choices[selected].keyPressed(keyCode, gameAction)) {
                    if (selected == 0) {
                        loadTranslations();
                        choices[1].repaint();
                    }
                    return false;
                }
            }
            return true;
        } else {
            return resultList.keyPressed(keyCode, gameAction);
        }
    }

    /**
     * A repeat is handled as a fresh press, so holding Down keeps cycling the focus and holding
     * Left or Right keeps stepping the focused box.
     */
    public final boolean keyRepeated(int keyCode, int gameAction) {
        return keyPressed(keyCode, gameAction);
    }

    /**
     * Releases reach only the focused choice box and only for Left and Right, the same keys that
     * keyPressed forwards to it.
     */
    public final boolean keyReleased(int keyCode, int gameAction) {
        if (state == 0) {
            if (gameAction == Canvas.RIGHT || gameAction == Canvas.LEFT) {
                return choices[selected].keyReleased(keyCode, gameAction);
            }
            return true;
        } else {
            return resultList.keyReleased(keyCode, gameAction);
        }
    }

    /**
     * Builds every widget while the screen is hidden. The catalog is not read until onShow, and
     * the 80-pixel row spacing used here is replaced there.
     */
    public DirectionScreen(AppController appRoot) {
        super(AppController.getScreen());
        setVisible(false);
        entries = null;
        matches = new Vector(5);
        choices = new ChoiceBox[2];
        labels = new EditField[2];
        choiceItems = new Vector[2];
        choiceValues = new Vector[2];
        app = appRoot;
        header = new MenuBar(this, 36);
        header.setListener(appRoot);
        header.setMode((byte) -2);
        Styles.styleTabBar(header);
        titleLabel = new Label(this, 0, 0, getWidth(), 10, Localization.getString("shdd.dictionaries"));
        Styles.styleHighlightLabel(titleLabel);
        infoPanel = new DictionaryMenu();
        directionsPanel = new Panel(this);
        downloadPanel = new Panel(this);
        directionsPanel.setVisible(false);
        downloadPanel.setVisible(false);
        // Provisional layout of three caption heights. onShow and onLeave place the views
        // again once the menu height is known.
        int listHeight = getHeight() - header.getBarHeight() - titleLabel.getHeight() * 3;
        // The list lives in downloadPanel and takes this screen as its model, so its rows are
        // drawn from matches.
        resultList = new PagedListView(downloadPanel, 0, titleLabel.getHeight() * 3, getWidth(), listHeight, this, 0, 0);
        resultList.setWrapAround(false);
        resultList.setModel(this);
        Styles.styleList(resultList);
        selected = 0;
        // selected is reset before the loop so that box 0 is styled as the focused one.
        for (int i = 0; i < choices.length; i++) {
            labels[i] = new EditField(directionsPanel, 10, 10 + i * 80, getWidth() - 20, 10, "");
            choices[i] = new ChoiceBox(directionsPanel, 10, 40 + i * 80, getWidth() - 20, 10, 2);
            Styles.styleInput(labels[i]);
            Styles.styleButton(choices[i], i == selected, true);
        }

        labels[0].setText(Localization.getString("shdd.directions.from"));
        labels[1].setText(Localization.getString("shdd.directions.to"));
    }

    /**
     * The command must be a MenuEvent, or the cast throws ClassCastException.
     */
    public final void addCommand(Command command) {
        MenuEvent menuevent = (MenuEvent) command;
        MenuEvent.attach(menuevent, header);
    }

    public final void onShow() {
        setFocusedChild(null);
        state = 0;

        MenuEvent downloadsEvent = (MenuEvent) app.getCommand(41);
        MenuEvent removeEvent = (MenuEvent) app.getCommand(15);
        MenuEvent clearEvent = (MenuEvent) app.getCommand(21);

        // All three commands are detached first so the header starts from a known set. Only 15 and
        // 21 are attached back, which leaves 41 off the header while state is 0.
        MenuEvent.detach(downloadsEvent, header);
        MenuEvent.detach(removeEvent, header);
        MenuEvent.detach(clearEvent, header);

        MenuEvent.attach(removeEvent, header);
        MenuEvent.attach(clearEvent, header);

        infoPanel.clear();
        infoPanel.addItem(Localization.getString("IDS_SELECT_PRODUCT_FOR_DOWNLOAD"), (byte) 0, false, false, 0, true, false, false, false, null, true);

        // The document is cleared before the view is re-parented. The view then gets a two-caption
        // height and is resized to getTotalHeight once infoPanel is set, so the rows below start
        // right under the menu.
        app.view.setDocument(null);
        app.view.setParent(directionsPanel);
        app.view.setBounds(0, titleLabel.getHeight(), getWidth(), titleLabel.getHeight() << 1);
        app.view.setCursorListener(null);
        app.view.setDocument(infoPanel);
        int menuHeight = app.view.getTotalHeight();
        app.view.setBounds(0, titleLabel.getHeight(), getWidth(), menuHeight);
        // Example: a 240-pixel screen gives an 8-pixel margin. With labels 20 high and boxes 30
        // high, rowHeight is 24 + 30 = 54, the second label sits 54 below the first, and each box
        // starts 22 below its label.
        int margin = SlovoEd.screenWidth / 30;
        int labelHeight = labels[0].getHeight();
        int choiceHeight = choices[0].getHeight();
        int top = app.view.getY() + app.view.getHeight();
        int rowHeight = (int) ((double) labelHeight * 1.2) + choiceHeight;
        for (int row = 0; row < labels.length; row++) {
            labels[row].setBounds(margin, top + row * rowHeight, width - margin * 2, labelHeight);
            choices[row].setBounds(margin, top + labelHeight + 2 + row * rowHeight, width - margin * 2, choiceHeight);
        }
        selected = 0;
        refreshChoices();
        directionsPanel.setVisible(true);
        downloadPanel.setVisible(false);
        // If loading runs out of memory, two localized error texts go to SaveStore and command 16
        // is executed. The screen stays hidden because setVisible(true) is never reached.
        try {
            entries = CatalogLoader.loadCatalog().entries;
        } catch (OutOfMemoryError outofmemoryerror) {
            SaveStore.setHighscoreName(Localization.getString("shdd.error"));
            SaveStore.setCurrentFileName(Localization.getString("shdd.out_of_memory"));
            app.executeCommand(16);
            return;
        }
        // A missing or empty catalog leaves the screen hidden and hands off to command 15.
        if (entries == null || entries.size() == 0) {
            app.executeCommand(15);
            return;
        }
        // source language -> table whose keys are the reachable target languages
        index = new Hashtable();
        // Entries whose productId equals AppConstants.buildNumber are skipped here and in onLeave.
        // The inner tables are used only for their keys, so a target offered by several entries
        // appears once.
        for (int n = entries.size() - 1; n >= 0; n--) {
            CatalogEntry catalogentry = (CatalogEntry) entries.elementAt(n);
            if (catalogentry.productId != AppConstants.buildNumber) {
                Hashtable hashtable;
                if (catalogentry.primary != null) {
                    hashtable = (Hashtable) index.get(catalogentry.primary.getSource());
                    if (hashtable == null) {
                        hashtable = new Hashtable();
                        index.put(catalogentry.primary.getSource(), hashtable);
                    }
                    hashtable.put(catalogentry.primary.getTarget(), this);
                }
                if (catalogentry.secondary != null) {
                    hashtable = (Hashtable) index.get(catalogentry.secondary.getSource());
                    if (hashtable == null) {
                        hashtable = new Hashtable();
                        index.put(catalogentry.secondary.getSource(), hashtable);
                    }
                    hashtable.put(catalogentry.secondary.getTarget(), this);
                }
            }
        }

        // Items and values are filled in lockstep, so position i in the box maps to
        // choiceValues[0] at i. Inserting at 0 reverses the Hashtable's unspecified key order, so
        // the list is not sorted.
        choiceItems[0] = new Vector(5, 5);
        choiceValues[0] = new Vector(5, 5);
        Enumeration enumeration1 = index.keys();
        while (enumeration1.hasMoreElements()) {
            Language language1 = (Language) enumeration1.nextElement();
            choiceItems[0].insertElementAt(language1.getLocalizedName(), 0);
            choiceValues[0].insertElementAt(language1, 0);
        }
        choices[0].setItems(choiceItems[0]);
        // Must follow setItems, because it reads the selected index of choices[0].
        loadTranslations();
        header.layout();
        setVisible(true);
        repaint();
    }

    /**
     * If index has no table for the selected source, the method returns early and the previous
     * target list and values stay as they were.
     */
    private void loadTranslations() {
        Language language = (Language) choiceValues[0].elementAt(choices[0].getSelectedIndex());
        Hashtable hashtable = (Hashtable) index.get(language);
        if (hashtable == null) {
            return;
        }
        choiceItems[1] = new Vector(5, 5);
        choiceValues[1] = new Vector(5, 5);
        Enumeration enumeration = hashtable.keys();
        while (enumeration.hasMoreElements()) {
            Language language1 = (Language) enumeration.nextElement();
            choiceItems[1].insertElementAt(language1.getLocalizedName(), 0);
            choiceValues[1].insertElementAt(language1, 0);
        }
        choices[1].setItems(choiceItems[1]);
    }

    /**
     * Returning false keeps this screen showing; the branches that hide it return true. Commands
     * 15 and 16 drop entries, matches and index and empty the list range, so the next onShow
     * rebuilds everything from the catalog.
     */
    public final boolean onLeave(Command command) {
        int commandId = command.getId();
        if (commandId == 16 || commandId == 15) {
            if (entries != null) {
                entries.removeAllElements();
            }
            matches.removeAllElements();
            index = null;
            resultList.setRange(0, 0);
            setVisible(false);
            return true;
        } else if (state == 1 && commandId == 41) {
            // The row selected in resultList indexes matches directly, since getItemText renders
            // matches in the same order.
            CatalogEntry catalogentry = (CatalogEntry) matches.elementAt(resultList.getSelectedIndex());
            try {
                app.getMidlet().platformRequest(UrlUtil.escape(catalogentry.url));
                return true;
            } catch (ConnectionNotFoundException connectionnotfoundexception) {
                // A failed platform request prints its stack trace and returns false, so the list
                // stays up.
                connectionnotfoundexception.printStackTrace();
                return false;
            } catch (SecurityException securityexception) {
                securityexception.printStackTrace();
                return false;
            }
        } else if (commandId == 41) {
            // In state 0 command 41 is ignored and the screen stays.
            return false;
        } else if (state == 0) {
            state = 1;
            infoPanel.clear();
            infoPanel.addItem(Localization.getString("IDS_DOWNLOADABLE_DICTIONARIES"), (byte) 0, false, false, 0, true, false, false, false, null, true);
            app.view.setDocument(null);
            app.view.setParent(downloadPanel);
            app.view.setBounds(0, titleLabel.getHeight(), getWidth(), titleLabel.getHeight() << 1);
            app.view.setCursorListener(null);
            app.view.setDocument(infoPanel);
            int menuHeight = app.view.getTotalHeight();
            app.view.setBounds(0, titleLabel.getHeight(), getWidth(), menuHeight);
            // Example: a 320-pixel screen, a 40-pixel bar and a menu ending at 60 give a list 220
            // high placed at y 60.
            int listHeight = getHeight() - header.getBarHeight() - (app.view.getY() + app.view.getHeight());
            resultList.setBounds(0, app.view.getY() + app.view.getHeight(), getWidth(), listHeight);

            MenuEvent downloadsEvent = (MenuEvent) app.getCommand(41);
            MenuEvent removeEvent = (MenuEvent) app.getCommand(15);
            MenuEvent clearEvent = (MenuEvent) app.getCommand(21);

            MenuEvent.detach(downloadsEvent, header);
            MenuEvent.detach(removeEvent, header);
            MenuEvent.detach(clearEvent, header);
            // In state 1 the header carries 41 and 15, while 21 stays off.
            MenuEvent.attach(downloadsEvent, header);
            MenuEvent.attach(removeEvent, header);

            // The pair is read through the parallel value vectors at each box's current selection.
            Language language = (Language) choiceValues[0].elementAt(choices[0].getSelectedIndex());
            Language language1 = (Language) choiceValues[1].elementAt(choices[1].getSelectedIndex());
            TranslationDirection direction = new TranslationDirection(language, language1);
            // listed in order: exact pair, secondary pair, source-only, target-only entries
            Vector vector = new Vector(10);
            Vector vector1 = new Vector(10);
            Vector vector2 = new Vector(10);
            Vector vector3 = new Vector(10);
            // Each entry lands in at most one bucket, the first condition it meets. Primary checks
            // come before the secondary one. vector2 and vector3 take entries whose primary pair
            // has the same language on both sides, either the chosen source or the chosen target.
            // An entry without a primary pair has no secondary one either and matches nothing.
            for (int n = entries.size() - 1; n >= 0; n--) {
                CatalogEntry catalogentry = (CatalogEntry) entries.elementAt(n);
                if (catalogentry.productId != AppConstants.buildNumber && catalogentry.primary != null) {
                    if (catalogentry.primary.matches(direction)) {
                        addSorted(vector, catalogentry);
                    } else if (catalogentry.primary.getSource().matches(direction.getSource()) && catalogentry.primary.getTarget().matches(direction.getSource())) {
                        addSorted(vector2, catalogentry);
                    } else if (catalogentry.primary.getSource().matches(direction.getTarget()) && catalogentry.primary.getTarget().matches(direction.getTarget())) {
                        addSorted(vector3, catalogentry);
                    } else if (catalogentry.secondary != null && catalogentry.secondary.matches(direction)) {
                        addSorted(vector1, catalogentry);
                    }
                }
            }

            int n;
            // Each bucket is already sorted by addSorted, so matches is sorted by name within each
            // group but not across groups.
            matches.removeAllElements();
            for (n = 0; n < vector.size(); n++) {
                matches.addElement(vector.elementAt(n));
            }

            for (n = 0; n < vector1.size(); n++) {
                matches.addElement(vector1.elementAt(n));
            }

            for (n = 0; n < vector2.size(); n++) {
                matches.addElement(vector2.elementAt(n));
            }

            for (n = 0; n < vector3.size(); n++) {
                matches.addElement(vector3.elementAt(n));
            }

            // For three matches the range is 0 to 2, and the first row is selected.
            resultList.setRange(0, matches.size() - 1);
            resultList.setSelectedIndex(0);
            directionsPanel.setVisible(false);
            downloadPanel.setVisible(true);
            downloadPanel.repaint();
            return false;
        } else {
            // This branch is reached in state 1 by any command other than 15, 16 and 41.
            setVisible(false);
            return true;
        }
    }

    /**
     * Insertion step that keeps the vector ascending by the entry's trimmed name for the current
     * locale, compared with String.compareTo, which is case-sensitive. The scan runs from the end
     * and inserts after the first element the new name is greater than, or at the front if there
     * is none. Example: into [A, C], B is not greater than C, is greater than A, and goes in at 1.
     * An equal name lands before its twin.
     */
    private static void addSorted(Vector vector, CatalogEntry catalogentry) {
        if (vector.size() > 0) {
            String s = Localization.getLocale().getName();
            String s1 = catalogentry.lookup(s).trim();
            for (int i = vector.size() - 1; i >= 0; i--) {
                String s2 = ((CatalogEntry) vector.elementAt(i)).lookup(s).trim();
                if (s1.compareTo(s2) > 0) {
                    vector.insertElementAt(catalogentry, i + 1);
                    return;
                }
                if (i == 0) {
                    vector.insertElementAt(catalogentry, 0);
                    return;
                }
            }
        }
        vector.addElement(catalogentry);
    }

    /**
     * Row text is the localized trimmed name, then the formatted size in parentheses.
     */
    public final String getItemText(int position) {
        CatalogEntry catalogentry = (CatalogEntry) matches.elementAt(position);
        String s = Localization.getLocale().getName();
        return (new StringBuffer()).append(catalogentry.lookup(s).trim()).append(" (").append(CatalogLoader.formatSize(catalogentry.size)).append(")").toString();
    }

    /**
     * Nothing to track here, because the download reads resultList's selection when command 41
     * arrives.
     */
    public final void onSelectionChanged(int i) {
    }

    public final void onItemActivated() {
        // Id 41 is the one onLeave treats as the download action in state 1 and ignores in
        // state 0.
        app.fire(app.getCommand(41));
    }

    /**
     * Only the box at index selected is styled as focused.
     */
    private void refreshChoices() {
        for (int i = 0; i < choices.length; i++) {
            Styles.styleButton(choices[i], i == selected, false);
        }
    }

    private AppController app;
    private MenuBar header;
    private Label titleLabel;
    private ChoiceBox[] choices;
    private EditField[] labels;
    /**
     * Parallel to choiceValues: index 0 holds the source box and index 1 the target box. Display
     * names here sit at the same positions as their Language objects there.
     */
    private Vector[] choiceItems;
    private Vector[] choiceValues;
    /**
     * Catalog entries loaded by onShow, emptied on commands 15 and 16.
     */
    private Vector entries;
    /**
     * Entries currently listed in resultList, in bucket order.
     */
    private Vector matches;
    private Panel directionsPanel;
    private Panel downloadPanel;
    /**
     * 0 while the choice boxes are shown, 1 while the result list is shown.
     */
    private int state;
    private PagedListView resultList;
    private DictionaryMenu infoPanel;
    /**
     * Index of the focused choice box, 0 or 1.
     */
    private int selected;
    /**
     * Maps each source Language to a table whose keys are its reachable targets. It is null after
     * commands 15 and 16 until the next onShow.
     */
    private Hashtable index;
}
