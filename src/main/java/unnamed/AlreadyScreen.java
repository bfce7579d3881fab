/*
 * Shows a fixed three-item message in the shared view, above a menu bar: a localized line, a
 * support link and a second localized line. The panel starts hidden, and only onShow fills and
 * shows it. Each key goes to the menu first and reaches the view only when the menu's handler
 * returns true. onLeave hides the panel, and command 18 also clears the checkpoint and saves
 * settings.
 */
package unnamed;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

public final class AlreadyScreen extends Panel implements ScreenHandler
{
	private MenuBar menu;
	private AppController appContoller;


	public AlreadyScreen (AppController ac)
	{
		super (AppController.getScreen ());

		appContoller = ac;

		menu = new MenuBar (this, 36);
		menu.setListener (ac);
		Styles.styleTabBar (menu);
		menu.setListener (appContoller);


		setVisible (false);
	}


	/**
	 * Returns true without calling the view whenever the menu's handler returns false.
	 */
	public final boolean keyPressed (int keyCode, int type)
	{
		if (this.menu.keyPressed (keyCode, type))
		{
			return appContoller.view.keyPressed (keyCode, type);
		}

		return true;
	}


	public final boolean keyRepeated (int keyCode, int type)
	{
		if (this.menu.keyRepeated (keyCode, type))
		{
			return appContoller.view.keyRepeated (keyCode, type);
		}

		return true;
	}


	public final boolean keyReleased (int keyCode, int type)
	{
		if (this.menu.keyReleased (keyCode, type))
		{
			return appContoller.view.keyReleased (keyCode, type);
		}

		return true;
	}


	public final void addCommand (Command event)
	{
		// Ignores commands that are not MenuEvents, and MenuEvents without a menu item.
		if (event instanceof MenuEvent)
		{
			MenuEvent me = (MenuEvent) event;

			if (me.menuItem == null)
			{
				return;
			}

			MenuEvent.attach (me, menu);
		}
	}


	public final void onShow ()
	{
		// Detaches the previous document before a fresh one is built.
		appContoller.view.setDocument (null);


		DictionaryMenu dict = new DictionaryMenu ();

		dict.addItem (Localization.getString ("sms.already.1"), (byte) 0, false, false, 0, false, false, false, false, null, true);
		dict.addItem ("http://www.vendor.example/support/index.html\n", (byte) 0, false, false, 0xff, true, false, false, false, null, true);
		dict.addItem (Localization.getString ("sms.already.2"), (byte) 0, false, false, 0, true, false, false, false, null, true);

		appContoller.view.setDocument (dict);
		// The view fills the panel except for the menu bar's strip at the bottom.
		appContoller.view.setBounds (0, 0, getWidth (), getHeight () - menu.getBarHeight ());
		appContoller.view.setParent (this);

		layout ();

		setVisible (true);

		repaint ();
	}


	public final boolean onLeave (Command command)
	{
		// Only command 18 clears the checkpoint and saves settings, and every command hides the
		// panel.
		if (command.getId () == 18)
		{
			SaveStore.setCheckpoint (null);
			SaveStore.saveSettings ();
		}

		setVisible (false);
		return true;
	}
}
