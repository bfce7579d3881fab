package unnamed;

import toolkit.product.info.ProductInfo;
import toolkit.ui.core.Event;
import toolkit.ui.core.Screen;
import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.View;

/**
 * Shows localized help text in the shared application.view. All key events are forwarded to that
 * view.
 */
public final class HelpScreen extends View implements Screen, CursorListener {

    private DictionaryMenu helpText;
    private Label helpTitle;
    // Whole application objects
    private AppRoot application;
    private ProductInfo registration;
    // UI objects
    private MenuBar helpMenu;

    public final boolean handleKeyDown(int keyCode, int gameAction) {
        return application.view.handleKeyDown(keyCode, gameAction);
    }

    public final boolean handleKeyUp(int keyCode, int gameAction) {
        return application.view.handleKeyUp(keyCode, gameAction);
    }

    public final boolean handleKeyRepeat(int keyCode, int gameAction) {
        return application.view.handleKeyRepeat(keyCode, gameAction);
    }

    public HelpScreen(AppRoot app) {
        super(AppRoot.getScreen());
        setVisible(false);

        application = app;
        registration = app.getMidlet().getRegistration();

        helpMenu = new MenuBar(this, 36);
        helpMenu.setListener(app);
        helpMenu.setAlignment((byte) -2);
        Styles.styleTabBar(helpMenu);
    }

    public final void handleSelection(Event event) {
        if (event instanceof MenuEvent) {
            MenuEvent.attach((MenuEvent)event, helpMenu);
        }
    }

    public final void show() {

        // The widgets are created on the first show only. Later shows reuse them and clear
        // helpText.
        if (null == helpTitle) {
            helpTitle = new Label(this, 0, 0, width, 10, Localization.getString("shdd.help"));
            Styles.styleHighlightLabel(helpTitle);
            helpText = new DictionaryMenu();
        }

        int srcLang = registration.getDirection().getSourceLanguage();
        int dstLang = registration.getDirection().getTargetLanguage();
        TranslationDirection d = new TranslationDirection(srcLang, dstLang);
        // When the saved language pair differs from the registration's direction, the reverse info
        // is used. It stays in the field for later shows.
        if (!SaveStore.getLanguagePair().equals(d)) {
            registration = (ProductInfo) registration.getReverse();
        }

        String translations = registration.getInfoCount() > 0 ?
                Localization.getString("shdd.info") : Localization.getString("shdd.about");
        String infoText = Localization.formatString(Localization.getString("shdd.help.change.direction"),
                new String[]{Localization.getString("shdd.directions")});
        // The hint about changing direction is blanked when no other direction is available.
        if (!application.getMidlet().hasMultipleDirections() && registration.getReverse() == null) {
            infoText = "";
        }
        // The argument order must match the placeholders in the template.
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
        helpText.clear();
        helpText.addItem(text, (byte) 0, false, false, 0, false, false, false, false, null, true);

        // Clearing the document first means setBounds does not lay out the previous document at
        // the new size.
        application.view.setDocument((Document)null);
        application.view.setParent((Container)this);
        application.view.setBounds(0, helpTitle.getTop() + helpTitle.getHeight(), getWidth(), getHeight() - helpMenu.getBarHeight() - helpTitle.getTop() - helpTitle.getHeight());
        application.view.setCursorListener((CursorListener)this);
        application.view.setDocument(helpText);

        helpMenu.refresh();
        setVisible(true);
        repaint();
    }

    public final boolean handleBack(Event event) {
        setVisible(false);
        // Releases the help document from the shared view.
        application.view.setDocument((Document)null);
        return true;
    }

    public final void onMessage(String message) {
    }

    public final void onResult(boolean result, String message) {
    }
}
