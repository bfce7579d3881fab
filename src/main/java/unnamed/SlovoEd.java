package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import lib.dict.core.DictionaryDirection;
import lib.dict.core.DictionaryException;
import lib.dict.core.DictionaryHeader;

/**
 * The MIDlet: shows the splash, loads the settings and the dictionary, then hands the display to
 * the controller's screens.
 */
public final class SlovoEd extends MIDlet implements Runnable {
	/** Canvas size and text sizes, set by the splash's first paint. */
	static int screenWidth;
	static int viewHeight;
	static String title;
	static int fontSize;
	static int smallTextSize;
	static int largeTextSize;
	static int textSize;

	private boolean loaded = false;
	private boolean started = false;
	private SplashCanvas splash;
	private DictionaryDirection dictionary;
	private AppController controller;

	static void markLoaded(SlovoEd owner, boolean flag) {
		owner.loaded = flag;
	}

	/**
	 * Reads until len bytes (the whole buffer when len is negative) or the end of the stream, and
	 * returns the count; 0 at the end of the stream.
	 */
	static int readFully(byte[] buffer, InputStream in, int len) throws IOException {
		if (len < 0) {
			len = buffer.length;
		}
		int count = 0;
		while (count < len) {
			int n = in.read(buffer, count, len - count);
			if (n < 0) {
				break;
			}
			count += n;
		}
		return count;
	}

	protected void startApp() {
		if (started) {
			return;
		}
		started = true;
		splash = new SplashCanvas(this);
		Display.getDisplay(this).setCurrent(splash);
		// The start-up waits for the splash's first paint, so it runs off the lifecycle thread.
		new Thread(this).start();
	}

	public void run() {
		synchronized (splash) {
			while (!loaded) {
				try {
					splash.wait();
				} catch (InterruptedException e) {
					// keep waiting
				}
			}
		}

		SaveStore.loadSettings(this);
		SettingsScreen.applySettings();
		// Settings never asked to be written mean no settings are stored yet: the first start.
		// From now on they are written.
		boolean firstStart = !SaveStore.getResetPending();
		SaveStore.setResetPending(true);

		ResourceLoader loader = new ResourceLoader();
		loader.setBasePath("dict");
		try {
			dictionary = DictionaryDirection.open(loader, new MarkupBuilder());
		} catch (DictionaryException e) {
			e.printStackTrace();
			notifyDestroyed();
			return;
		}

		// The active direction must be one of the dictionary's.
		DictionaryHeader header = dictionary.getHeader();
		TranslationDirection pair = new TranslationDirection(header.getSourceLanguage(), header.getTargetLanguage());
		if (!SaveStore.getLanguagePair().equals(pair)
				&& (dictionary.getReverse() == null || !SaveStore.getLanguagePair().equals(pair.reverse()))) {
			SaveStore.setLanguagePair(pair);
		}
		SaveStore.setLookupPair(SaveStore.getLanguagePair());

		rebuild();
		if (firstStart) {
			controller.executeCommand(40);
		}
	}

	/**
	 * Builds the controller and its screens, in the language and text sizes the settings hold, and
	 * shows the root screen.
	 */
	void rebuild() {
		controller = new AppController(this);
		controller.buildMenu();
		controller.applyStyles();
		// Puts the canvas on the display and shows the root screen.
		controller.reload();
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		SaveStore.saveSettings();
		ArticleLoader.getInstance().stop();
		notifyDestroyed();
	}

	/** True when a catalog of other dictionaries is bundled. */
	public boolean hasCatalog() {
		return getClass().getResourceAsStream("/catalog.xml") != null;
	}

	public DictionaryDirection getDictionary() {
		return dictionary;
	}

	/** True when the dictionary translates in both directions. */
	public boolean hasMultipleDirections() {
		return dictionary.getReverse() != null;
	}
}
