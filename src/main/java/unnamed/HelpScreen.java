/*
 * Shows the application's help page as a panel. On each show it builds a localized help text, puts
 * it into a reusable DictionaryMenu document and hands that document to the application's shared
 * text view. The view is placed inside this panel between a title label and a tab-style menu bar.
 * Key events go to that shared view, and onLeave hides the panel and detaches the document.
 */
package unnamed;

import lib.dict.core.DictionaryDirection;
import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

public final class HelpScreen extends Panel implements ScreenHandler, CursorListener {

    /**
     * Created on the first onShow together with helpTitle, then cleared and refilled on every
     * later show.
     */
    private DictionaryMenu helpText;
    private Label helpTitle;
    // Whole application objects
    private AppController application;
    /**
     * Starts as the app's dictionary and may be replaced by its reverse in onShow; the replacement
     * is kept for later shows.
     */
    private DictionaryDirection registration;
    // UI objects
    private MenuBar helpMenu;

    /**
     * Keys go straight to the shared view, whose result says whether the key was consumed.
     */
    public final boolean keyPressed(int keyCode, int gameAction) {
        return application.view.keyPressed(keyCode, gameAction);
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        return application.view.keyRepeated(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return application.view.keyReleased(keyCode, gameAction);
    }

    public HelpScreen(AppController app) {
        super(AppController.getScreen());
        // Stays hidden until onShow has built and laid out the content.
        setVisible(false);

        application = app;
        registration = app.getMidlet().getDictionary();

        helpMenu = new MenuBar(this, 36);
        helpMenu.setListener(app);
        helpMenu.setMode((byte) -2);
        Styles.styleTabBar(helpMenu);
    }

    /**
     * Only MenuEvent commands are attached to the menu bar; any other command is ignored.
     */
    public final void addCommand(Command event) {
        if (event instanceof MenuEvent) {
            MenuEvent.attach((MenuEvent)event, helpMenu);
        }
    }

    public final void onShow() {

        // A null title means this is the first show, so the widgets are created once here.
        if (null == helpTitle) {
            helpTitle = new Label(this, 0, 0, width, 10, Localization.getString("shdd.help"));
            Styles.styleHighlightLabel(helpTitle);
            helpText = new DictionaryMenu();
        }

        int srcLang = registration.getHeader().getSourceLanguage();
        int dstLang = registration.getHeader().getTargetLanguage();
        TranslationDirection d = new TranslationDirection(srcLang, dstLang);
        // When the saved language pair differs from the registration's direction and there is a
        // reverse, the reverse info is used. It stays in the field for later shows.
        if (!SaveStore.getLanguagePair().equals(d) && registration.getReverse() != null) {
            registration = registration.getReverse();
        }

        // The menu label names "info" when the dictionary has info entries and "about" otherwise.
        String translations = registration.getInfoCount() > 0 ?
                Localization.getString("shdd.info") : Localization.getString("shdd.about");
        String infoText = Localization.formatString(Localization.getString("shdd.help.change.direction"),
                new String[]{Localization.getString("shdd.directions")});
        // With a single direction and no reverse, the direction-change hint is formatted as empty.
        if (!application.getMidlet().hasMultipleDirections() && registration.getReverse() == null) {
            infoText = "";
        }
        // The nine arguments fill the template's placeholders in order, so their order must match
        // the template.
        String text = Localization.formatString(Localization.getString("shdd.help1.text"),
                new String[]{Localization.getString("shdd.translate"),
                    infoText,
                    Localization.getString("shdd.history"),
                    Localization.getString("shdd.settings"),
                    Localization.getString("shdd.registration"),
                    Localization.getString("IDS_MENU_CHECK_UPDATES"),
                    translations,
                    Localization.getString("shdd.help"),
                    Localization.getString("shdd.exit")});
        // Clearing first keeps repeated shows from piling up copies of the text.
        helpText.clear();
        helpText.addItem(text, (byte) 0, false, false, 0, false, false, false, false, null, true);

        // Detaching the old document first makes the following setBounds skip its relayout; the
        // new document is then laid out once, at the final size.
        application.view.setDocument(null);
        application.view.setParent((Container)this);
        // The view fills the space under the title and above the menu bar, e.g. panel height 320,
        // title at 0 with height 10, bar 30: y=10, height=280.
        application.view.setBounds(0, helpTitle.getY() + helpTitle.getHeight(), getWidth(), getHeight() - helpMenu.getBarHeight() - helpTitle.getY() - helpTitle.getHeight());
        // Link events from the view arrive at onResult and onMessage, which do nothing here.
        application.view.setCursorListener(this);
        application.view.setDocument(helpText);

        helpMenu.layout();
        setVisible(true);
        repaint();
    }

    public final boolean onLeave(Command event) {
        // Detaching the document also empties the view's line list.
        setVisible(false);
        application.view.setDocument(null);
        return true;
    }

    public final void onMessage(String message) {
    }

    public final void onResult(boolean result, String message) {
    }
}
