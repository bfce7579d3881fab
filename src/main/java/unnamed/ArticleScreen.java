package unnamed;

import lib.dict.core.DictionaryHeader;
import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * Article screen: the article just looked up in the shared view under its title; Translate looks
 * up the selected word or follows the selected link, back and forward move among the articles
 * viewed.
 */
public final class ArticleScreen extends Panel implements ScreenHandler, CursorListener {
	private AppController app;
	private MenuBar toolbar;
	private Label titleBar;

	/**
	 * Navigation goes straight to the shared view that shows the article.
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

	public ArticleScreen(AppController app) {
		super(AppController.getScreen());
		setVisible(false);
		this.app = app;

		toolbar = new MenuBar(this, 36);
		toolbar.setListener(app);
		Styles.styleTabBar(toolbar);

		titleBar = new Label(this, 0, 0, getWidth(), 10, Localization.getString("shdd.translate"));
		Styles.styleHighlightLabel(titleBar);
	}

	public final void addCommand(Command command) {
		MenuEvent.attach((MenuEvent) command, toolbar);
	}

	/**
	 * Shows the article the last look-up rendered.
	 */
	public final void onShow() {
		app.view.setDocument(null);
		app.view.setParent(this);
		app.view.setBounds(0, titleBar.getY() + titleBar.getHeight(), getWidth(),
				getHeight() - toolbar.getBarHeight() - titleBar.getY() - titleBar.getHeight());
		app.view.setCursorListener(this);
		app.view.setDocument(SaveStore.article);
		toolbar.layout();
		setVisible(true);
		repaint();
	}

	/**
	 * Translate sets up the look-up of the selected word, or of a link's target in the link's
	 * direction shown at its label; back and forward set up the article viewed before or after, and
	 * stay at either end. More and Done need nothing.
	 */
	public final boolean onLeave(Command command) {
		int id = command.getId();
		if (id == 3) {
			TextLine item = (TextLine) SaveStore.article.items.elementAt(app.view.getCursor());
			Object tag = SaveStore.article.blockTags.get(item);
			if (tag instanceof LinkCommand) {
				LinkCommand link = (LinkCommand) tag;
				SaveStore.setLookupWord(link.word);
				if (link.direction != null) {
					SaveStore.setLookupPair(new TranslationDirection(link.direction));
				}
				SaveStore.setTargetLabel(link.label);
			} else {
				SaveStore.setLookupWord(app.view.getCurrentText());
				// Words of the other language are looked up in the reverse direction.
				if (item.kind == 1) {
					SaveStore.setLookupPair(SaveStore.getLookupPair().reverse());
				}
			}
			SaveStore.setLookupMode(0);
		} else if (id == 48 || id == 49) {
			HistoryEntry entry = id == 48 ? SaveStore.articleHistory.back() : SaveStore.articleHistory.forward();
			if (entry == null) {
				return false;
			}
			DictionaryHeader header = entry.getTarget().getHeader();
			SaveStore.setLookupWord(entry.getText());
			SaveStore.setLookupPair(new TranslationDirection(header.getSourceLanguage(), header.getTargetLanguage()));
			SaveStore.setLookupMode(0);
		}
		setVisible(false);
		app.view.setDocument(null);
		return true;
	}

	/** Fire on a word or link translates it. */
	public final void onMessage(String link) {
		app.executeCommand(3);
	}

	/**
	 * Translate is offered only while a word or link is selected on screen.
	 */
	public final void onResult(boolean visible, String link) {
		MenuEvent translate = (MenuEvent) app.getCommand(3);
		MenuEvent.detach(translate, toolbar);
		if (visible) {
			MenuEvent.attach(translate, toolbar);
		}
		toolbar.repaint();
	}
}
