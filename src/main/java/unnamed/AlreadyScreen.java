package unnamed;

import toolkit.ui.events.Event;
import toolkit.ui.events.EventListener;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Page;

/**
 * Shows a localized message and a support link in the shared view, above a menu bar.
 */
public final class AlreadyScreen extends Page implements EventListener
{
	private MenuBar menu;
	private AppController appContoller;


	public AlreadyScreen (AppController ac)
	{
		super (AppController.getScreen ());

		appContoller = ac;

		menu = new MenuBar (this, 36);
		menu.addScreenListener (ac);
		Styles.styleTabBar (menu);
		menu.addScreenListener (appContoller);


		setVisible (false);
	}


	/**
	 * Keys go to the menu bar first. The shared view sees a key only when the menu passes it on;
	 * otherwise the key counts as handled.
	 */
	public final boolean handleKeyDown (int keyCode, int type)
	{
		if (this.menu.handleKeyDown (keyCode, type))
		{
			return appContoller.view.handleKeyDown (keyCode, type);
		}

		return true;
	}


	public final boolean handleKeyUp (int keyCode, int type)
	{
		if (this.menu.handleKeyUp (keyCode, type))
		{
			return appContoller.view.handleKeyUp (keyCode, type);
		}

		return true;
	}


	public final boolean handleKeyRepeat (int keyCode, int type)
	{
		if (this.menu.handleKeyRepeat (keyCode, type))
		{
			return appContoller.view.handleKeyRepeat (keyCode, type);
		}

		return true;
	}


	public final void handleEvent (Event event)
	{
		if (event instanceof MenuEvent)
		{
			MenuEvent me = (MenuEvent) event;

			// Menu events without an item are ignored.
			if (me.menuItem == null)
			{
				return;
			}

			MenuEvent.attach (me, menu);
		}
	}


	public final void onEnter ()
	{
		appContoller.view.setFocusHandler ((FocusHandler) null);


		DictionaryMenu dict = new DictionaryMenu ();

		dict.addItem (Localization.getString ("sms.already.1"), (byte) 0, false, false, 0, false, false, false, false, null, true);
		dict.addItem ("http://www.vendor.example/support/index.html\n", (byte) 0, false, false, 0xff, true, false, false, false, null, true);
		dict.addItem (Localization.getString ("sms.already.2"), (byte) 0, false, false, 0, true, false, false, false, null, true);

		appContoller.view.setContent (dict);
		// The view takes the page height minus the menu bar.
		appContoller.view.setBounds (0, 0, getWidth (), getHeight () - menu.getBarHeight ());
		appContoller.view.setParent (this);

		layout ();

		setVisible (true);

		repaint ();
	}


	public final boolean handleCommand (Event command)
	{
		// Command 18 clears the checkpoint and saves settings. Every command hides the page.
		if (command.getId () == 18)
		{
			SaveStore.setCheckpoint (null);
			SaveStore.saveSettings ();
		}

		setVisible (false);
		return true;
	}
}
