/*
 * Serial-number entry screen with four edit fields. Field 0 holds "J1" plus four characters taken
 * from the product code, and fields 1 to 3 take user input. step is the focused field, and key
 * handling moves it among fields 1 to 3. Keys go to the menu first and then to the focused field.
 * onShow builds the serial once, puts a message into the shared view and lays the fields out in a
 * row. onLeave acts on the command ID: 39 checks the joined key, 7 opens a web page, 42 shows
 * rules text and 500 picks a command from the profile's age. For any ID other than 39 and 500 it
 * hides the panel, unless opening the page fails.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import lib.dict.core.DictionaryDirection;
import toolkit.ui.flow.Command;
import toolkit.ui.widgets.EditField;
import toolkit.ui.widgets.Monitor;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;
import toolkit.ui.widgets.UrlUtil;

public final class RegistrationScreen extends Panel implements ScreenHandler
{
	private AppController app;
	private MenuBar menu;
	private Label title;
	private DictionaryMenu messageBox = new DictionaryMenu ();
	/**
	 * Menu-open state seen at the previous key, used to spot when the menu opens or closes.
	 */
	private boolean lastState = false;
	private EditField [] fields;
	/**
	 * Index of the focused field, kept between 1 and 3, so field 0 is never focused by keys.
	 */
	private int step = 1;
	private DictionaryDirection account;
	private String serial;


	public final boolean keyPressed (int keyCode, int type)
	{
		if (menu.keyPressed (keyCode, type))
		{
			boolean ok;

			// ok holds the field's own result. Moving left or right between fields happens only
			// when the field returns true.
			if (ok = fields [step].keyPressed (keyCode, type))
			{
				if (type == Canvas.RIGHT)
				{
					if (step < 3)
					{
						fields [step].setFocused (false);
						step++;
						fields [step].setFocused (true);
						return false;
					}
				}
				else
					if (type == Canvas.LEFT)
					{
						if (step > 1)
						{
							fields [step].setFocused (false);
							step--;
							fields [step].setFocused (true);
							return false;
						}
					}
			}

			if (!ok)
			{
				// Deleting in an empty field steps back to the previous one
				if (fields [step].getText ().length () == 0)
				{
					// Key -8 and pound behave alike here. At step 1 the case just breaks and
					// nothing moves.
					switch (keyCode)
					{
						case -8:
						case Canvas.KEY_POUND:
							if (step > 1)
							{
								fields [step].setFocused (false);
								step--;
								fields [step].setFocused (true);
								fields [step].setSelection (false);
								return false;
							}
						break;
					}
				}
			}

			// A digit typed into a full field moves on to the next one
			if (fields [step].getText ().length () == fields [step].getMaxLength ())
			{
				switch (keyCode)
				{
					case Canvas.KEY_NUM0:
					case Canvas.KEY_NUM1:
					case Canvas.KEY_NUM2:
					case Canvas.KEY_NUM3:
					case Canvas.KEY_NUM4:
					case Canvas.KEY_NUM5:
					case Canvas.KEY_NUM6:
					case Canvas.KEY_NUM7:
					case Canvas.KEY_NUM8:
					case Canvas.KEY_NUM9:
						if (step < 3)
						{
							fields [step].setFocused (false);
							step++;
							fields [step].setFocused (true);
							return false;
						}
					break;
				}
			}

			return ok;
		}

		// Reached when the menu's handler returns false. Opening the menu takes focus from the
		// field, and closing it gives focus back only while the panel is active.
		if (menu.isOpen () != lastState)
		{
			lastState = menu.isOpen ();

			if ((!lastState && active) || lastState)
			{
				fields [step].setFocused (!lastState);
			}
		}

		return false;
	}


	/**
	 * A repeat is treated exactly like a press.
	 */
	public final boolean keyRepeated (int keyCode, int type)
	{
		return keyPressed (keyCode, type);
	}


	public final boolean keyReleased (int keyCode, int type)
	{
		if (menu.keyReleased (keyCode, type))
		{
			// The field sees the release only when the menu's handler returns true.
			return fields [step].keyReleased (keyCode, type);
		}

		return false;
	}


	public RegistrationScreen (AppController ac)
	{
		super (AppController.getScreen ());

		setVisible (false);
		app = ac;
		account = app.getMidlet ().getDictionary ();

		menu = new MenuBar (this, 36);
		menu.setListener (app);
		menu.setMode ((byte) -2);
		Styles.styleTabBar (menu);

		// Title label across the full panel width at the top.
		title = new Label (this, 0, 0, width, 10, Localization.getString ("shdd.registration"));
		Styles.styleHighlightLabel (title);

		// Field 0 is sized for "J1" plus four characters, the same length as the serial built in
		// onShow.
		String prefix = "J1", sn1 = prefix + "0000" ;

		final int max = 4;
		fields = new EditField [max];
		EditField field;
		int index;

		// Each field is as wide as a sample text plus frame and padding on both sides, centred,
		// and its maximum length is the sample's length. That gives 6 characters for field 0 and 5
		// for fields 1 to 3.
		for (index = 0; index < max; index++)
		{
			fields [index] = new EditField (this, 0, 0, 100, 28, "");
			field = fields [index];
			field.setEditable (true);
			field.setLineSpacing (1.4);
			field.setFont (Monitor.getFont (SlovoEd.fontSize, false, false, false));
			field.setSpacing (SlovoEd.screenWidth / 120);
			field.setPadding (SlovoEd.screenWidth / 20);
			field.setBorderWidth (SlovoEd.screenWidth / 120);
			field.setBackgroundColor (0xffffff);
			field.setBorderColor (0xb5b5b5);
			field.setTextColor (0);
			field.setActiveBorderColor (0x0095e0);
			field.setCursorColor (0x0095e0);
			field.setHighlightColor (0xffffff);
			field.setHighlightTextColor (0x000000);
			field.setActiveBackgroundColor (0xffffff);

			int width;
			String text;

			if (index == 0)
			{
				width = fields [0].getFont ().stringWidth (text = sn1) + (fields [0].getFrameWidth () << 1) + (fields [0].getPadding () << 1);
			}
			else
			{
				width = fields [index].getFont ().stringWidth (text = "00000") + (fields [index].getFrameWidth () << 1) + (fields [index].getPadding () << 1);
			}
			// Subtraction binds tighter than the shift, so x is (panel width - field width) / 2.
			// The local width shadows the panel's field, hence this.width.
			fields [index].setBounds ((this.width - width >> 1), 0, width, fields [index].getHeight ());
			fields [index].setMaxLength (text.length ());
		}



		// Focus starts on the first editable field; field 0 only shows the serial.
		step = 1;
	}


	public final void addCommand (Command event)
	{
		// Expects a MenuEvent; any other Command fails at this cast.
		MenuEvent me = (MenuEvent) event;

		MenuEvent.attach (me, menu);
	}


	public final void onShow ()
	{
		// The serial is built only on the first show and then kept.
		if (serial == null)
		{
			// "J1" followed by the four bytes of the smallest product code
			int code = account.getHeader ().getCode ();

			if (account.getReverse () != null)
			{
				// With a reverse direction, the smaller of the two header codes is used.
				code = Math.min (code, account.getReverse ().getHeader ().getCode ());
			}

			// Splits the code into four characters, high byte first. For code 0x41424344 the
			// character values are 0x41, 0x42, 0x43 and 0x44.
			serial = new StringBuffer ().append ("J1").append ((char) ((code & ~0xffffff) >>> 24))
					.append ((char) (code >>> 16 & 0xff)).append ((char) (code >>> 8 & 0xff)).append ((char) (code & 0xff))
					.toString ();

			// Resizes field 0 to fit the real serial, adding 4 pixels instead of the frame widths.
			fields [0].setBounds (fields [0].getX (), fields [0].getY (), fields [0].getFont ().stringWidth (serial) + (fields [0].getPadding () << 1) + 4, fields [0].getHeight ());
			fields [0].setText (serial);
		}

		fields [step].setFocused (true);
		fields [step].setEditing (false);
		messageBox.clear ();
		messageBox.addItem (Localization.getString ("shdd.reg_message"), (byte) 0, false, false, 0, true, false, true, false, null, true);
		// The old document is detached before the view gets its new parent and bounds.
		app.view.setDocument ((MarkupBuilder) null);
		app.view.setParent (this);
		// Limits the view to the space from twice the title height below the title's top down to
		// half the panel. With the title at 0 and 10 high on a 320-pixel panel, that is y 20 and
		// height 140.
		app.view.setBounds (0, title.getY () + (title.getHeight () << 1), getWidth (), height / 2 - (title.getY () + (title.getHeight () << 1)));
		app.view.setDocument (messageBox);
		// Then shrinks or grows the view to the message's full height, so the fields can sit right
		// under it.
		app.view.setBounds (app.view.getX (), app.view.getY (), app.view.getWidth (), app.view.getTotalHeight ());


			// The field row starts one field height below the message.
			int y = app.view.getY () + app.view.getHeight () + fields [0].getHeight ();
			int x;
			EditField prev;

			// Field 0 starts at x 3, and each later field sits 1 pixel to the right of the one
			// before it.
			for (int index = 0; index < 4; index++)
			{
				x = 3;

				if (index > 0)
				{
					prev = fields [index - 1];
					x = prev.getX () + prev.getWidth () + 1;
				}

				fields [index].setPosition (x, y);
			}

			prev = fields [fields.length - 1];

			// Wrap the last field to the next line when it does not fit
			if (prev.getX () + prev.getWidth () > width)
			{
				// The wrapped field lines up under field 1, one field height plus 3 pixels lower.
				prev.setPosition (fields [1].getX (), y + fields [1].getHeight () + 3);
			}

		layout ();
		setVisible (true);
		repaint ();
	}


	public final boolean onLeave (Command command)
	{
		int id;

		if ((id = command.getId ()) == 39)
		{
			StringBuffer key;

			key = new StringBuffer ();
			// Joins the four field texts with dashes, for example "J1xxxx-aaaaa-bbbbb-ccccc", and
			// checks the result with prefix "J1".
			key.append (fields [0].getText ());

			for (int index = 1; index < 4; index++)
			{
				key.append ("-");
				key.append (fields [index].getText ());
			}

			if (account.checkSerial (key.toString (), "J1"))
			{
				SaveStore.setTutorialDone (true);
				SaveStore.saveSettings ();

				final String text = Localization.getString ("IDS_REGISTER_COMPLETE");

				int src = account.getHeader ().getSourceLanguage ();
				int dest = account.getHeader ().getTargetLanguage ();

				TranslationDirection service = new TranslationDirection (src, dest);

				// If the saved language pair is not the forward direction, the reverse dictionary
				// is used, so the message names the direction in use.
				if (!SaveStore.getLanguagePair ().equals (service))
				{
					account = (DictionaryDirection) account.getReverse ();
				}

				String [] replacements = {TextUtil.wrapTextNoIndent (
						account.getHeader ())};

				SaveStore.setHighscoreName (Localization.getString ("shdd.registration"));
				SaveStore.setCurrentFileName (Localization.formatString (text, replacements));
				app.executeCommand (16);
			}
			else
			{
				SaveStore.setHighscoreName (Localization.getString ("shdd.registration"));
				SaveStore.setCurrentFileName (Localization.getString ("IDS_INVALID_SN"));
				app.executeCommand (17);
			}

			// Returns false for both outcomes, so this screen is not hidden or cleared here.
			return false;

		}
		else
			if (id == 7)
			{
				String url = "http://go.vendor.example/fcgid/go.fcg?";

				url += "shell=SHELL_ID&base=" + AppConstants.shopCode + "&lang=" + Localization.getLocale ().getLanguageId ();

				// The whole URL, query included, is escaped before the platform request.
				url = UrlUtil.escape (url);

				try
				{
					((MIDlet) app.getMidlet ()).platformRequest (url);
				}
				catch (final ConnectionNotFoundException connectionNotFoundException)
				{
					connectionNotFoundException.printStackTrace ();
					// A failed request keeps the screen. A successful one falls through and hides
					// it.
					return false;
				}
				catch (final SecurityException securityException)
				{
					securityException.printStackTrace ();
					return false;
				}
			}
			else
				if (id == 42)
				{
					SaveStore.setHighscoreName (Localization.getString ("shdd.registration"));

					messageBox.clear ();
					messageBox.addItem (Localization.getString ("shdd.sms.rules1"), (byte) 0, false, false, 0, true, false, true, false, null, true);
					messageBox.addItem ("", (byte) 1, false, false, 0, true, false, false, false, null, false);
					messageBox.addItem (Localization.getString ("shdd.sms.rules2"), (byte) 2, false, false, 0, true, false, true, false, null, true);
					messageBox.addItem ("", (byte) 1, false, false, 0, true, false, false, false, null, false);

					// The rules alternate with empty items, which use style 1 and are the only
					// items without the final true flag.
					SaveStore.setCurrentScene (messageBox);
				}
				else
					if (id == 500)
					{
						ProviderCatalog profile;

						// The profile is loaded at most once, guarded by the attempted flag.
						if (!SaveStore.getLoadAttempted ())
						{
							SaveStore.loadProfile (app.getMidlet ());
						}

						if ((profile = SaveStore.getProfile ()) != null)
						{
							long dayMillis = 1000l * 60l * 60l * 24l;

							// A profile older than a week is not used
							if (((System.currentTimeMillis () - profile.extras.getMillis ()) / dayMillis) > 7)
							{
								app.executeCommand (400);
								return false;
							}

							app.executeCommand (390);
						}
						else
						{
							app.executeCommand (400);
						}

						return false;
					}

		// IDs that fall through here reset the field, hide the panel and detach the view's
		// document.
		fields [step].setEditing (false);
		fields [step].setFocused (false);

		setVisible (false);
		app.view.setDocument ((MarkupBuilder) null);
		return true;
	}
}
