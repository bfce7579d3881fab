package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.ChoiceBox;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * Settings: interface language (or Auto, the phone's language) and font size. Done stores them
 * in the settings record; a change rebuilds the program in the new language or size.
 */
public final class SettingsScreen extends Panel implements ScreenHandler {

    /** The font-size choices, named by shdd.fontSize_N; 10 (Medium) keeps the sizes the screen gives. */
    private static final int[] SIZES = {7, 8, 10, 12, 14};

    /** The text sizes the screen gives, kept from the first applySettings. */
    private static int baseSmall, baseSize, baseLarge;

    private AppController app;
    private MenuBar menu;
    private ChoiceBox[] choices;
    /** The focused choice box. */
    private int selected;
    /** The choices onShow selected, to tell whether Done changed anything. */
    private int shownLanguage, shownSize;

    /**
     * Up and down move the focus between the two boxes, left and right change the focused one.
     */
    public final boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.DOWN || gameAction == Canvas.UP) {
            selected = 1 - selected;
            refreshChoices();
            repaint();
            return false;
        }
        if (gameAction == Canvas.RIGHT || gameAction == Canvas.LEFT) {
            return choices[selected].keyPressed(keyCode, gameAction);
        }
        return true;
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        // A held key repeats as fresh presses.
        return keyPressed(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        if (gameAction == Canvas.RIGHT || gameAction == Canvas.LEFT) {
            return choices[selected].keyReleased(keyCode, gameAction);
        }
        return true;
    }

    public SettingsScreen(AppController app) {
        super(AppController.getScreen());
        setVisible(false);

        this.app = app;

        menu = new MenuBar(this, 36);
        menu.setListener(app);
        Styles.styleTabBar(menu);

        Label title = new Label(this, 0, 0, getWidth(), 10, Localization.getString("shdd.settings"));
        Styles.styleHighlightLabel(title);

        Label[] labels = new Label[2];
        choices = new ChoiceBox[2];
        int margin = SlovoEd.screenWidth / 30;
        int top = title.getY() + title.getHeight() + margin;
        for (int i = 0; i < choices.length; i++) {
            labels[i] = new Label(this, margin, top, getWidth() - margin * 2, 10, Localization.getString(i == 0 ? "shdd.settings.locale" : "shdd.settings.font_size"));
            Styles.styleLabel(labels[i]);
            top += labels[i].getHeight() + 2;
            choices[i] = new ChoiceBox(this, margin, top, getWidth() - margin * 2, 10, 2);
            Styles.styleButton(choices[i], false, true);
            top += choices[i].getHeight() + margin;
        }

        Vector items = new Vector();
        items.addElement(Localization.getString("shdd.settings.locale.auto"));
        Language[] locales = Localization.getLocales();
        for (int i = 0; i < locales.length; i++) {
            items.addElement(locales[i].getLocalizedName());
        }
        choices[0].setItems(items);
        items = new Vector();
        for (int i = 0; i < SIZES.length; i++) {
            items.addElement(Localization.getString("shdd.fontSize_" + SIZES[i]));
        }
        choices[1].setItems(items);
    }

    public final void addCommand(Command command) {
        MenuEvent.attach((MenuEvent) command, menu);
    }

    public final void onShow() {
        // The "enabled" flag of the settings record means Auto.
        shownLanguage = 0;
        if (!SaveStore.getAutoLanguage()) {
            Language[] locales = Localization.getLocales();
            for (int i = 0; i < locales.length; i++) {
                if (locales[i].isSameLanguage(Localization.getLocale())) {
                    shownLanguage = i + 1;
                    break;
                }
            }
        }
        shownSize = sizeIndex();
        choices[0].setSelectedIndex(shownLanguage);
        choices[1].setSelectedIndex(shownSize);
        selected = 0;
        refreshChoices();

        menu.layout();
        setVisible(true);
        repaint();
    }

    /**
     * Done stores the choices and saves them; when one changed, the posted command 46 (no target)
     * builds the program again. Cancel and the rest change nothing.
     */
    public final boolean onLeave(Command command) {
        int id = command.getId();
        if (id == 39) {
            int language = choices[0].getSelectedIndex();
            int size = choices[1].getSelectedIndex();
            SaveStore.setAutoLanguage(language == 0);
            if (language > 0) {
                SaveStore.setLocale(Localization.getLocales()[language - 1]);
            }
            SaveStore.setFontScale(SIZES[size]);
            // Without a pending reset, settings loaded from defaults are never written.
            SaveStore.setResetPending(true);
            applySettings();
            SaveStore.saveSettings();
            if (language != shownLanguage || size != shownSize) {
                app.executeCommand(46);
                return false;
            }
        }
        setVisible(false);
        if (id == 46) {
            app.getMidlet().rebuild();
        }
        return true;
    }

    /**
     * Sets the interface language and the text sizes from the settings record: Auto takes the
     * phone's language (and stores it as the locale), the font size scales the sizes the screen
     * gives by N/10. Called at start, after the settings are loaded and the splash was painted.
     */
    static void applySettings() {
        if (SaveStore.getAutoLanguage()) {
            Localization.detectLocale();
            SaveStore.setLocale(Localization.getLocale());
        } else {
            Localization.setLocale(SaveStore.getLocale());
        }
        if (baseSize == 0) {
            baseSmall = SlovoEd.smallTextSize;
            baseSize = SlovoEd.fontSize;
            baseLarge = SlovoEd.largeTextSize;
        }
        int scale = SIZES[sizeIndex()];
        SlovoEd.smallTextSize = baseSmall * scale / 10;
        SlovoEd.fontSize = baseSize * scale / 10;
        SlovoEd.largeTextSize = baseLarge * scale / 10;
    }

    /** The stored font-size choice; a value that is none of them (the default record's) is Medium. */
    private static int sizeIndex() {
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] == SaveStore.getFontScale()) {
                return i;
            }
        }
        return 2;
    }

    private void refreshChoices() {
        for (int i = 0; i < choices.length; i++) {
            Styles.styleButton(choices[i], i == selected, false);
        }
    }
}
