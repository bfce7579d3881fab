/*
 * Lets the user pick a country from the stored catalog, which getItemText shows with one extra
 * "other country" row after the real entries. onShow loads the catalog, sorts it for the current
 * locale and keeps the stored selection on the same country, so it must run before getItemText,
 * which reads the loaded list. When onLeave gets command 21, the extra row opens a web page
 * through the MIDlet, and a real country sends command 460 or 410 to the controller depending on
 * its items. Keys go to the soft-key bar first and reach the list only when the bar returns true.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.ListListener;
import toolkit.ui.widgets.ListModel;
import toolkit.ui.widgets.ListView;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * Screen with the list of countries to choose from.
 */
public final class CountryScreen extends Panel
                               implements ListListener, ListModel, ScreenHandler {

    private AppController app;

    private ListView list;
    private Label title;
    private MenuBar softKeys;

    private ProviderCatalog countries;

    /**
     * The list sees a key only when the soft-key bar returns true, and then the list's answer is
     * returned. Otherwise true is returned without the list seeing the key.
     */
    public final boolean keyPressed(int type, int keyCode) {
        if (softKeys.keyPressed(type, keyCode)) {
            return list.keyPressed(type, keyCode);
        }
        return true;
    }

    public final boolean keyRepeated(int type, int keyCode) {
        if (softKeys.keyRepeated(type, keyCode)) {
            return list.keyRepeated(type, keyCode);
        }
        return true;
    }

    public final boolean keyReleased(int type, int keyCode) {
        if (softKeys.keyReleased(type, keyCode)) {
            return list.keyReleased(type, keyCode);
        }
        return true;
    }

    public CountryScreen(AppController controller) {
        super(AppController.getScreen());
        this.app = controller;

        this.softKeys = new MenuBar(this, 36);
        Styles.styleTabBar(this.softKeys);

        this.title = new Label(this, 0, 0, this.getWidth(), 0, "");
        Styles.styleHighlightLabel(this.title);

        // The list fills the space between the title label and the soft-key bar, so its height is
        // the panel height minus both of them.
        this.list = new ListView(this, 0, this.title.getHeight(),
                this.getWidth(), this.getHeight() - this.softKeys.getBarHeight() - this.title.getHeight(), this, 0, 0);
        this.list.setModel((ListModel)this);
        Styles.styleList(this.list);


        this.setVisible(false);
    }

    public final void addCommand(Command event) {
        if (event instanceof MenuEvent) {
            MenuEvent menuEvent;
            // MenuEvents with no menu item are dropped, and commands that are not MenuEvents are
            // ignored entirely.
            if ((menuEvent = (MenuEvent)event).menuItem == null) {
                return;
            }
            MenuEvent.attach(menuEvent, this.softKeys);
        }
    }

    public final void onShow() {
        String titleText = Localization.getString("SELECT_COUNTRY");
        this.title.setText(titleText);
        // Only the x position is reset to 0; y, width and height keep their current values.
        this.title.setBounds(0, this.title.getY(), this.title.getWidth(), this.title.getHeight());

        this.list.setVisible(false);
        this.countries = SaveStore.getProfile();
        // The count passed is the number of countries. getItemText answers an index equal to that
        // count with the extra row, and onLeave treats the list's last index as that row.
        this.list.setRange(0, this.countries.countries.size());
        // The selected country is captured before sorting so it can be found again afterwards. A
        // negative stored index, or one past data downloaded since, is reset to 0.
        int selected = SaveStore.getSelectedIndex();
        LanguageTable language = null;
        if (selected >= 0 && selected < this.countries.countries.size())
            language = (LanguageTable)this.countries.countries.elementAt(selected);
        else
            SaveStore.setSelectedIndex(0);

        // The saved position is remapped only when sortByName returns true. Example: stored index
        // 2 points to a country whose code ends up at position 0 after sorting, so 0 is saved. If
        // the stored index had been reset to 0, it stays 0.
        if (this.countries.sortByName(Localization.getLocale().getCode())) {
            if (language != null) {
                for (int i = 0; i < this.countries.countries.size(); ++i) {
                    LanguageTable other = (LanguageTable)this.countries.countries.elementAt(i);
                    if (language.code.equals(other.code)) {
                        SaveStore.setSelectedIndex(i);
                        break;
                    }
                }
            }
        }
        // The selection is applied after any remapping, so the highlight follows the same country.
        this.list.setSelectedIndex(SaveStore.getSelectedIndex());
        this.list.setModel((ListModel)this);
        this.softKeys.setListener(this.app);
        this.layout();
        this.list.setVisible(true);
        this.setVisible(true);
        this.repaint();
    }

    public final boolean onLeave(Command event) {
        int command;
        // Command 21 is what onItemActivated sends. Every command-21 path returns false, while any
        // other command hides the screen and returns true.
        if ((command = event.getId()) == 21) {
            int index;
            // The extra last row asks the MIDlet platform to open a page built from the shop code
            // and the current language id. If the request throws ConnectionNotFoundException or
            // SecurityException, the method returns false without sending command 2.
            if ((index = this.list.getSelectedIndex()) == this.list.getLastIndex()) {
                String url = new StringBuffer().append("http://go.vendor.example/fcgid/go.fcg?")
                        .append("shell=4549&base=").append(AppConstants.shopCode)
                        .append("&lang=").append(Localization.getLocale().getLanguageId()).toString();
                try {
                    ((MIDlet)this.app.getMidlet()).platformRequest(url);
                } catch (ConnectionNotFoundException ex) {
                    ConnectionNotFoundException copy = ex;
                    ex.printStackTrace();
                    return false;
                } catch (SecurityException ex) {
                    return false;
                }
                this.app.executeCommand(2);
                return false;
            }
            // The choice is stored before the catalog entry is read, so later screens see the same
            // index.
            SaveStore.setSelectedIndex(index);
            ProviderCatalog catalog;
            Vector items;
            Link link;
            // Example: a country whose only item is labelled "default" resets the pending count to
            // 0 and goes to command 460. A country with two items, or one item with any other
            // label, goes to command 410.
            if ((items = ((LanguageTable)(catalog = SaveStore.getProfile()).countries.elementAt(index)).items).size() == 1 &&
                    (link = (Link)items.elementAt(0)).label.equals("default")) {
                SaveStore.setPendingCount(0);
                this.app.executeCommand(460);
                return false;
            }
            this.app.executeCommand(410);
            return false;
        }
        this.setVisible(false);
        return true;
    }

    public final String getItemText(int index) {
        // The index one past the last country is the extra row, which shows the localized
        // "other_country" text.
        if (index == this.countries.countries.size()) {
            return Localization.getString("other_country");
        }
        LanguageTable language = (LanguageTable)this.countries.countries.elementAt(index);
        // Country names are shown translated for the current locale code.
        return language.translate(Localization.getLocale().getCode());
    }

    public final void onSelectionChanged(int index) {
    }

    public final void onItemActivated() {
        this.app.executeCommand(21);
    }
}
