package unnamed;

import lib.dict.core.DictionaryDirection;
import toolkit.ui.flow.Command;
import toolkit.ui.widgets.EditField;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.ListListener;
import toolkit.ui.widgets.ListModel;
import toolkit.ui.widgets.ListView;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

/**
 * Root screen: the word being typed, above the word list of the active direction kept at the
 * nearest word; Translate looks the word up.
 */
public final class MainMenu extends Panel implements ScreenHandler, ListListener, ListModel {
	private AppController app;
	private MenuBar toolbar;
	private Label titleBar;
	private EditField input;
	private ListView wordList;
	private DictionaryDirection direction;
	/** True when the word came from moving in the list, so its entry is opened by index. */
	private boolean fromList = false;

	/**
	 * Typed characters and erasing (clear, #) go to the entry and the list follows; other keys move
	 * in the list, whose fire translates.
	 */
	public final boolean keyPressed(int keyCode, int gameAction) {
		if (!input.keyPressed(keyCode, gameAction)) {
			showNearest();
			return false;
		}
		return wordList.keyPressed(keyCode, gameAction);
	}

	public final boolean keyRepeated(int keyCode, int gameAction) {
		if (!input.keyRepeated(keyCode, gameAction)) {
			showNearest();
			return false;
		}
		return wordList.keyRepeated(keyCode, gameAction);
	}

	public final boolean keyReleased(int keyCode, int gameAction) {
		return wordList.keyReleased(keyCode, gameAction);
	}

	public MainMenu(AppController app) {
		super(AppController.getScreen());
		setVisible(false);
		this.app = app;

		toolbar = new MenuBar(this, 36);
		toolbar.setListener(app);
		Styles.styleTabBar(toolbar);

		titleBar = new Label(this, 0, 0, getWidth(), 10, "");
		Styles.styleHighlightLabel(titleBar);

		input = new EditField(this, 0, titleBar.getY() + titleBar.getHeight(), getWidth(), 10, "");
		Styles.styleInput(input);
		input.setEditable(true);
		input.setFocused(true);
		input.setEditing(true);

		int listTop = input.getY() + input.getHeight();
		wordList = new ListView(this, 0, listTop, getWidth(), getHeight() - toolbar.getBarHeight() - listTop, this, 0, 0);
		wordList.setModel(this);
		Styles.styleList(wordList);
	}

	public final void addCommand(Command command) {
		MenuEvent.attach((MenuEvent) command, toolbar);
	}

	/**
	 * Shows the active direction with the last word (kept after a failed look-up) and the list at
	 * the nearest word.
	 */
	public final void onShow() {
		direction = app.getMidlet().getDictionary();
		TranslationDirection pair = new TranslationDirection(direction.getHeader().getSourceLanguage(),
				direction.getHeader().getTargetLanguage());
		if (!SaveStore.getLanguagePair().equals(pair)) {
			direction = direction.getReverse();
		}
		titleBar.setText(SaveStore.getLanguagePair().getDisplayName());
		wordList.setRange(0, direction.getHeader().getWordCount() - 1);
		input.setText(SaveStore.getEnteredWord());
		// The word shown is replaced by the next typed character.
		input.setSelection(true);
		showNearest();
		toolbar.layout();
		setVisible(true);
		repaint();
	}

	/**
	 * Translate sets what ArticleLoader reads: the list entry by index, or the typed word by its
	 * text. An empty entry is answered with a message instead.
	 */
	public final boolean onLeave(Command command) {
		if (command.getId() == 3) {
			String word = input.getText();
			SaveStore.setEnteredWord(word);
			if (word.length() == 0) {
				SaveStore.setHighscoreName(Localization.getString("shdd.error"));
				SaveStore.setCurrentFileName(Localization.getString("shdd.error.no_word_entered"));
				app.executeCommand(16);
				return false;
			}
			SaveStore.setLookupPair(SaveStore.getLanguagePair());
			if (fromList) {
				SaveStore.setLookupMode(1);
				SaveStore.setArticleIndex(wordList.getSelectedIndex());
			} else {
				SaveStore.setLookupMode(0);
				SaveStore.setLookupWord(word);
			}
		}
		setVisible(false);
		return true;
	}

	private void showNearest() {
		wordList.setSelectedIndex(direction.findWord(input.getText().toCharArray()));
		fromList = false;
		repaint();
	}

	public final String getItemText(int index) {
		return new String(direction.getWord(index, 0));
	}

	public final void onSelectionChanged(int index) {
		input.setText(getItemText(index));
		fromList = true;
	}

	/** Fire on a row translates it. */
	public final void onItemActivated() {
		app.executeCommand(3);
	}
}
