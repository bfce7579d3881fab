/*
 * Builds the application's navigation graph on a Navigator: it creates the commands, maps menu
 * items to them, constructs the screens and wires transitions of the form source screen, command,
 * target screen. The constructor sets up the shared canvas, the wait animation and the text view,
 * then resets state. buildMenu must run after that, because resetState clears the commands table
 * and the MenuEvent cache. Menu selections come back through handleCommand, which finds the
 * MenuEvent for the item and fires it, while screens fire id-only commands themselves. The four
 * splash panels are kept in static fields so the static stopPanels can release them.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import toolkit.ui.flow.Navigator;
import toolkit.ui.flow.Transition;
import toolkit.ui.widgets.Animation;
import toolkit.ui.widgets.MenuItem;
import toolkit.ui.widgets.Monitor;
import toolkit.ui.widgets.ScreenCanvas;
import toolkit.ui.widgets.SoftKeys;

public final class AppController extends Navigator {
    private final Display display;
    
    TextLayoutView view;
    
    protected SlovoEd midlet;
	/**
	 * Maps each MenuItem to its MenuEvent. It is filled only for commands that carry a menu item
	 * (createCommand and the translate command), read by handleCommand and emptied by resetState.
	 */
	private Hashtable commands = new Hashtable();
    /**
     * Static so that screens can reach the canvas through getScreen while their constructors run;
     * each new controller replaces it.
     */
    protected static ScreenCanvas screen;
    private Animation waitAnimation;

    private MessageScreen lookupError;

	/**
	 * Null until buildMenu runs; stopPanels checks each one, so it can be called before the menu
	 * is built.
	 */
	private static FrameScreen panel1;
	private static FrameScreen panel2;
	private static FrameScreen panel3;
	private static FrameScreen panel4;

	public final SlovoEd getMidlet() {
		return midlet;
	}

	public AppController(SlovoEd midlet) {
		this.display = Display.getDisplay(midlet);
		this.midlet = midlet;
		// The canvas has to exist before resetState is called below, because resetState calls
		// screen.clear().
		screen = new ScreenCanvas(Display.getDisplay(midlet), true, false, this);
		Vector frames = new Vector();
		// An IOException on any frame ends the loading, so the frames after it are skipped and the
		// animation is built from those that did load.
		try {
			frames.addElement(Image.createImage("/wait1.png"));
			frames.addElement(Image.createImage("/wait2.png"));
			frames.addElement(Image.createImage("/wait3.png"));
			frames.addElement(Image.createImage("/wait4.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The animation is created stopped and hidden; each screen that uses it positions it,
		// reparents it and starts it when shown.
		waitAnimation = new Animation(screen, 0, 0, frames, true);
		waitAnimation.setFrameDelay(200L);
		waitAnimation.stop();
		waitAnimation.setVisible(false);
		waitAnimation.setAnchor((byte) 136);
		
		ArticleLoader.setApp(this);
		
		// Besides clearing state, this runs the garbage collector and sleeps one second, so
		// construction blocks for at least that long.
		resetState();
		
		SoftKeys.init(this);
		
		view = new TextLayoutView(this, null, 0, 0, 0, 0, null, null);
        	view.setTextColor(38368);
		view.setBackgroundColor(38368);
		
        	view.setScrollBarWidth(SlovoEd.screenWidth / 24);
        	Styles.styleScrollBar(view.getScrollBar());
	}
	
	public final void buildMenu() {
		AppController owner = this;

		// Built directly, with one extra trailing argument, rather than through createCommand; it
		// is then put into the table and registered the same way.
		MenuEvent translateCommand = new MenuEvent(3, Localization.getString("shdd.translate"), 0, 10, 0, false);
        owner.commands.put(translateCommand.menuItem, translateCommand);
		owner.register(translateCommand);

		// Menu positions are handed out in order; the directions entry shifts the rest by one
        	int menuPos = 49;
		MenuEvent menuEvent = null;
		// The directions entry exists only with a catalog or a non-empty download URL; it then
		// takes position 49 and the counter moves to 50.
		if (this.midlet.hasCatalog() || AppConstants.downloadUrl.length() > 0) {
			String directionsTitle = Localization.getString("shdd.directions");
			menuPos++;
			menuEvent = owner.createCommand(12, directionsTitle, 1, 49, 49);
		}

		// Java evaluates arguments left to right, so both position arguments get the current value
		// and the counter advances afterwards. With directions, history gets 50 and 50, settings
		// 51, registration 52; without directions, history gets 49.
		MenuEvent historyCommand = owner.createCommand(37, Localization
				.getString("shdd.history"), 1, menuPos, menuPos++);

		MenuEvent settingsCommand = owner
				.createCommand(33, Localization
						.getString("shdd.settings"), 1, menuPos, menuPos++);

		MenuEvent registrationCommand = owner
				.createCommand(14, Localization
						.getString("shdd.registration"), 1, menuPos, menuPos++);
		
		MenuEvent buyCommand = owner.createCommand(7, 
				Localization.getString("shdd.buy"), 1, 20, 50);
		MenuEvent retryCommand = owner.createCommand(18, 
				Localization.getString("shdd.retry"), 1, 0, 0);

		MenuEvent checkUpdatesCommand = owner.createCommand(50, 
				Localization.getString("IDS_MENU_CHECK_UPDATES"), 1, menuPos, menuPos++);
				
		MenuEvent aboutCommand = owner.createCommand(1, 
				Localization.getString("shdd.about"), 1, menuPos, menuPos);

        MenuEvent infoCommand = owner.createCommand(38, 
        		Localization.getString("shdd.info"), 1, menuPos, menuPos++);

		MenuEvent helpCommand = owner.createCommand(8,
				Localization.getString("shdd.help"), 1, menuPos, menuPos++);

        // Exit takes the running position for the first index and a fixed 48 for the second.
        MenuEvent exitCommand = owner.createCommand(2, 
				Localization.getString("shdd.exit"), 1, menuPos, 48);
	
		// A second command with the exit title but id 51 and type 0; it is registered and mapped
		// but not kept in a variable.
		owner.createCommand(51, 
				Localization.getString("shdd.exit"), 0, menuPos, 0);

        MenuEvent doneCommand = owner.createCommand(39, 
				Localization.getString("shdd.done"), 1, 10, 49);

        MenuEvent cancelCommand = owner.createCommand(15, 
				Localization.getString("shdd.cancel"), 0, 0, 0);

		MenuEvent goCommand = owner.createCommand(34, Localization
				.getString("shdd.go"), 1, 0, 0);

        MenuEvent downloadCommand = owner.createCommand(41, 
				Localization.getString("IDS_CAP_DOWNLOAD"), 1, 0, 0);

        MenuEvent selectCommand = owner.createCommand(21, 
				Localization.getString("shdd.select"), 1, 0, 49);

        MenuEvent stopCommand = owner.createCommand(4, 
				Localization.getString("shdd.stop"), 0, 0, 0);

        MenuEvent moreCommand = owner.createCommand(20, 
				Localization.getString("shdd.more"), 1, 10, 50);

        owner.createCommand(5, 
				Localization.getString("shdd.nextStep"), 1, 0, 0);

        owner.createCommand(11, 
				Localization.getString("shdd.back"), 0, 0, 0);

        owner.createCommand(35, 
				Localization.getString("shdd.yes"), 1, 0, 0);

        owner.createCommand(43, 
				Localization.getString("shdd.no"), 0, 0, 0);
				
		MenuEvent continueCommand = owner.createCommand(52, 
				Localization.getString("shdd.continue"), 1, 0, 0);

		// The title without its last character
		String s = Localization.getString("IDS_OTHER_DICTIONARY");
		// Created only when the directions entry exists. An empty title string would make
		// substring(0, -1) throw StringIndexOutOfBoundsException.
		MenuEvent dictionaryCommand = null;
        if (menuEvent != null) {
        		dictionaryCommand  = owner.createCommand(47, s.substring(0, s.length() - 1), 1, 0, 49);
        }

        MenuEvent historyBackCommand = owner.createCommand(48, 
				Localization.getString("shdd.previous"), 1, 30, 50);
        MenuEvent historyForwardCommand = owner.createCommand(49, 
				Localization.getString("shdd.next"), 1, 20, 50);

        // Id-only commands are registered but not put into the commands table, so no menu
        // selection fires them; screens fire them by id, e.g. SmsDataScreen's executeCommand(16).
        MenuEvent targetEvent = owner.createCommandById(23);
		MenuEvent targetEvent1 = owner.createCommandById(16);
		MenuEvent targetEvent13 = owner.createCommandById(17);
        owner.createCommandById(26);
        owner.createCommandById(44);
		MenuEvent targetEvent5 = owner.createCommandById(45);
		MenuEvent targetEvent6 = owner.createCommandById(46);

		// Id 40 leads from the main menu to the wizard.
		MenuEvent targetEvent11 = owner.createCommandById(40);

		MainMenu window = new MainMenu(owner); // Main menu
		ExitHandler window1 = new ExitHandler(this.midlet);
		ArticleScreen window2 = new ArticleScreen(owner);
		HistoryScreen window3 = new HistoryScreen(owner);
		SettingsScreen settingsScreen = new SettingsScreen(owner);
		AboutScreen aboutScreen = new AboutScreen(owner);
		HelpScreen helpScreen = new HelpScreen(owner);
		InfoScreen infoScreen = new InfoScreen(owner);
		new PrbScreen(owner);

		// Orientation picks the splash class. Four instances exist so that each entry path has its
		// own stop target: panel4 (translate from the menu) and panel3 (from an article) go back
		// to the menu, panel2 to history, and panel1 to info.
		if (screen.isLandscape()) {

			panel4 = new SplashScreen(owner);
			panel3 = new SplashScreen(owner);
			panel2 = new SplashScreen(owner);

			panel1 = new SplashScreen(owner);

		} else {
			panel4 = new PortraitSplashScreen(owner);
			panel3 = new PortraitSplashScreen(owner);
			panel2 = new PortraitSplashScreen(owner);

			panel1 = new PortraitSplashScreen(owner);

		}
			
		RegistrationScreen regScreen = new RegistrationScreen(owner);

		MessageScreen resultMessage = new MessageScreen(owner);
		MessageScreen serialRefused = new MessageScreen(owner);
		this.lookupError = new MessageScreen(owner);
		new MessageScreen(owner);
		MessageScreen updateCheckError = new MessageScreen(owner);
		WizardScreen wizard = new WizardScreen(owner);
		DirectionScreen window4 = new DirectionScreen(this);
		DictionaryScreen dictionaryScreen = new DictionaryScreen(this);
		UpdateCheckScreen updateCheck = new UpdateCheckScreen(this);
		// reload shows this screen, so reload must not be called before buildMenu.
		owner.rootScreen = window; // Main menu is the root screen

		// Transitions: source screen, command, target screen
		addTransition(updateCheckError, retryCommand, updateCheck);
		addTransition(updateCheckError, cancelCommand, window);
		addTransition(window, checkUpdatesCommand, updateCheck);
		addTransition(updateCheck, goCommand, window1);
		addTransition(updateCheck, stopCommand, window);
		addTransition(updateCheck, cancelCommand, window);
		addTransition(updateCheck, targetEvent1, updateCheckError);
		addTransition(updateCheck, targetEvent13, resultMessage);
		// A lookup from the menu goes through panel4. Id 23 continues to the article, stop
		// returns, and id 16 shows lookupError.
		addTransition(window, translateCommand, panel4);
		addTransition(panel4, targetEvent, window2);
		addTransition(panel4, stopCommand, window);
		// Any splash panel that fires id 16 lands on the same lookupError message, whose done
		// command returns to the menu.
		addTransition(panel4, targetEvent1, lookupError);
		addTransition(panel3, targetEvent1, lookupError);
		addTransition(panel2, targetEvent1, lookupError);
		addTransition(panel1, targetEvent1, lookupError);
		addTransition(lookupError, doneCommand, window);
		addTransition(window, exitCommand, window1);
		addTransition(window, targetEvent1, lookupError);
		addTransition(window2, doneCommand, window);
		addTransition(window2, historyForwardCommand, panel3);
		addTransition(window2, historyBackCommand, panel3);
		addTransition(window2, translateCommand, panel3);
		addTransition(window2, moreCommand, panel4);
		addTransition(panel3, targetEvent, window2);
		addTransition(panel3, stopCommand, window);
		// These transitions exist only when their commands were created above.
		if (menuEvent != null) {
			addTransition(window, menuEvent, window4);
		}
		if (dictionaryCommand != null) {
			addTransition(window, dictionaryCommand, dictionaryScreen);
		}
		addTransition(window4, selectCommand, window);
		addTransition(window4, cancelCommand, window);
		addTransition(window4, targetEvent1, dictionaryScreen);
		addTransition(window4, downloadCommand, window1);
		addTransition(dictionaryScreen, downloadCommand, window1);
		addTransition(dictionaryScreen, cancelCommand, window);
		addTransition(dictionaryScreen, targetEvent1, resultMessage);
		addTransition(window, historyCommand, window3);
		addTransition(window3, doneCommand, window);
		addTransition(window3, translateCommand, panel2);
		addTransition(panel2, targetEvent, window2);
		addTransition(panel2, stopCommand, window3);
		addTransition(window, settingsCommand, settingsScreen);
		addTransition(settingsScreen, doneCommand, window);
		addTransition(settingsScreen, cancelCommand, window);
		addTransition(settingsScreen, targetEvent5, window);
		addTransition(settingsScreen, targetEvent6, null);
		addTransition(window, aboutCommand, aboutScreen);
		addTransition(aboutScreen, cancelCommand, window);
		addTransition(aboutScreen, goCommand, window1);
		addTransition(window, helpCommand, helpScreen);
		addTransition(helpScreen, doneCommand, window);
		addTransition(window, infoCommand, infoScreen);
		addTransition(infoScreen, cancelCommand, window);
		addTransition(infoScreen, targetEvent1, aboutScreen);
		addTransition(infoScreen, targetEvent13, panel1);
		addTransition(panel1, targetEvent, window2);
		addTransition(panel1, stopCommand, infoScreen);
		addTransition(infoScreen, selectCommand, infoScreen);
		addTransition(window, registrationCommand, regScreen);
		addTransition(regScreen, buyCommand, window1);
		addTransition(regScreen, doneCommand, regScreen);
		addTransition(regScreen, cancelCommand, window);
		addTransition(regScreen, targetEvent1, resultMessage);
		addTransition(regScreen, targetEvent13, serialRefused);
		addTransition(regScreen, targetEvent5, window);
		addTransition(resultMessage, doneCommand, window);
		addTransition(serialRefused, doneCommand, regScreen);
		addTransition(wizard, doneCommand, null);
		addTransition(wizard, targetEvent13, window);
		addTransition(window, targetEvent11, wizard);

		// These ids must match the ones screens fire: SmsDataScreen fires 390 after a finished
		// download, which leads to countryScreen below.
		MenuEvent smsDataCommand = owner.createCommandById(400);
		MenuEvent countriesCommand = owner.createCommandById(390); 
		MenuEvent operatorsCommand =	owner.createCommandById(410);
		MenuEvent smsConfirmCommand = owner.createCommandById(460);

		CountryScreen countryScreen = new CountryScreen(owner);
		OperatorScreen operatorScreen = new OperatorScreen(owner);
		SmsScreen smsScreen = new SmsScreen(owner);
		AlreadyScreen alreadyScreen = new AlreadyScreen(owner);
		SmsDataScreen smsDataScreen = new SmsDataScreen(owner);
		MessageScreen smsDataError = new MessageScreen(owner);

		// SMS purchase flow. Registration leads to the data download; it goes on to the country
		// screen on 390, shows an error on 16, and returns to registration on cancel.
		addTransition(smsDataScreen, targetEvent1, smsDataError);
		addTransition(smsDataScreen, countriesCommand, countryScreen);
		addTransition(smsDataScreen, cancelCommand, regScreen);

		// Id-only command with the exit id 2. It has no menu item, so country and operator screens
		// can fire it to reach the exit handler.
		MenuEvent exitByIdCommand = owner.createCommandById(2);

		addTransition(countryScreen, cancelCommand, regScreen);
		addTransition(countryScreen, selectCommand, null);
		addTransition(countryScreen, operatorsCommand, operatorScreen);
		addTransition(countryScreen, exitByIdCommand, window1);
		addTransition(countryScreen, smsConfirmCommand, smsScreen);
		addTransition(operatorScreen, cancelCommand, countryScreen);
		addTransition(operatorScreen, selectCommand, smsScreen);
		addTransition(operatorScreen, exitByIdCommand, window1);

		SmsSendScreen smsSendScreen = new SmsSendScreen(owner);
		addTransition(smsDataError, cancelCommand, regScreen);
		addTransition(smsSendScreen, stopCommand, regScreen);
		MessageScreen sendError = new MessageScreen(owner);
		addTransition(smsSendScreen, targetEvent1, sendError);
		addTransition(sendError, retryCommand, smsSendScreen);
		addTransition(sendError, cancelCommand, regScreen);
		MessageScreen sendSuccess = new MessageScreen(owner);
		addTransition(smsSendScreen, targetEvent13, sendSuccess);
		addTransition(sendSuccess, doneCommand, regScreen);

		addTransition(smsScreen, countriesCommand, countryScreen);
		addTransition(smsScreen, operatorsCommand, operatorScreen);
		addTransition(smsScreen, cancelCommand, null);
		addTransition(smsScreen, continueCommand, smsSendScreen);
		// Id 490 is created inline; when the SMS screen fires it, the flow goes to alreadyScreen.
		addTransition(smsScreen, owner.createCommandById(490), alreadyScreen);
		addTransition(regScreen, countriesCommand, countryScreen);
		addTransition(regScreen, smsDataCommand, smsDataScreen);
		addTransition(alreadyScreen, cancelCommand, countryScreen);
		addTransition(alreadyScreen, retryCommand, smsScreen);
		// Created inline with a menu item, so the command is both mapped for menu selection and
		// attached to the registration screen.
		addTransition(regScreen, owner.createCommand(500, Localization.getString("buy_via_sms"), 1, 30, 51), null);
		addTransition(regScreen, smsDataCommand, smsDataScreen);
		addTransition(regScreen, countriesCommand, countryScreen);
	}

	/**
	 * Unmapped items are ignored. Id-only commands never match, since createCommandById does not
	 * put them into the table.
	 */
	public final void handleCommand(MenuItem commandEvent) {
		// Looks up the command registered for the menu item and fires it
		MenuEvent menuEvent = (MenuEvent) this.commands.get(commandEvent);
       if (null == menuEvent) {
           return;
       }
        this.fire(menuEvent);

    }

	/**
	 * index and indexS60 are passed straight to MenuEvent; applyStyles later uses index to choose
	 * the soft key.
	 */
	private MenuEvent createCommand(int id, String title, int type, int index,
			int indexS60) {
		MenuEvent menuEvent = new MenuEvent(id, title, type, index, indexS60);
		this.commands.put(menuEvent.menuItem , menuEvent);
		this.register(menuEvent);
		return menuEvent;
	}
	

    /**
     * Registered without a table entry, so it can only be fired by id and dispatchAll never
     * attaches it to a screen.
     */
    private MenuEvent createCommandById(int id) {
        MenuEvent menuEvent = new MenuEvent(id);
        register(menuEvent);
        return menuEvent;
    }
    
    /**
     * Walks all transitions and gives each source screen only the commands that carry a menu item.
     * A command used in several transitions from one source is added once per transition.
     */
    protected final void dispatchAll() {
        Enumeration enumeration = entries.elements();
        while (enumeration.hasMoreElements()) {
            Transition transition = (Transition) enumeration.nextElement();
            // The cast relies on every transition event being a MenuEvent, which holds for all
            // commands created in this class.
            MenuEvent comEvent = (MenuEvent) transition.event;
            if (comEvent.menuItem != null) {
            	transition.source.addCommand(transition.event);
            }
        }
    }
	
    public static ScreenCanvas getScreen() {
        return screen;
    }

    /**
     * Synchronized with other synchronized methods of this controller. It refreshes the canvas
     * before showing the root screen.
     */
    public final synchronized void reload() {
        screen.refresh();
        this.show(rootScreen);
    }
    

    /**
     * The order matters: the monitor, canvas, command table and MenuEvent cache are cleared before
     * the navigator's own state. Then the collector runs and the thread sleeps one second; an
     * interrupt only ends the sleep early.
     */
    @Override
    public final void resetState() {
        Monitor.reset();
        screen.clear();
        commands.clear();
        MenuEvent.clearCache();
        super.resetState();
        Runtime.getRuntime().gc();
        try {
           Thread.sleep(1000L);
        } catch (InterruptedException e) {
            // nop
        }
    }

    public final Animation getWaitAnimation() { // Get the waiting animation
        return this.waitAnimation;
    }

	/**
	 * Any command with a menu item and index 0 goes to the left soft key, and any other index goes
	 * to the right. For example, cancel (index 0) goes left and buy (index 20) goes right. The two
	 * items returned by menuItemFor then have their soft keys overridden.
	 */
	public final void applyStyles() {
        Enumeration enumeration = this.events.elements();
		while (enumeration.hasMoreElements()) {
            MenuEvent command = (MenuEvent) enumeration.nextElement();
                if (command.menuItem != null) {
                    command.menuItem.softKey = (command.index == 0) ? SoftKeys.LEFT
							: SoftKeys.RIGHT;
                }

		}

        MenuEvent.menuItemFor(0).softKey = MenuEvent.softKeyFor(0);
        MenuEvent.menuItemFor(1).softKey = MenuEvent.softKeyFor(1);
    }

    public final Display getDisplay() {
        return this.display;
    }

	/**
	 * Static so that it can be called without a controller instance. Each panel is released only
	 * if buildMenu has assigned it.
	 */
	public static void stopPanels() {
		if (panel4 != null) {
			panel4.release();
		}
		if (panel3 != null) {
			panel3.release();
		}
		if (panel2 != null) {
			panel2.release();
		}
		if (panel1 != null) {
			panel1.release();
		}
	}
    
}
