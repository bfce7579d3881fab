/*
 * Asks the user to press two different keys, then passes them to SoftKeys.define and goes on with
 * command 39. state counts the accepted keys: 0 is none, 1 is the first key held in lastKey, and 2
 * means the pair is done. Every press from then on is refused. onShow loads the images, places the
 * arrow at the left, fills the shared view and resets both state and lastKey. onLeave, on 39, runs
 * command 17 or 16 depending on whether a reset is pending.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.ImageView;
import toolkit.ui.widgets.Panel;
import toolkit.ui.widgets.SoftKeys;

public final class WizardScreen extends Panel implements ScreenHandler
{
	private AppController app;
	private DictionaryMenu message;
	private int state = 0;
	private ImageView arrow;
	private ImageView wizard;
	private int lastKey = Integer.MAX_VALUE;


	public final boolean keyPressed (int keyCode, int type)
	{
		// Direction keys are always refused, and fire is refused only while the screen's fire key
		// is off.
		if (type == Canvas.UP || type == Canvas.LEFT || type == Canvas.RIGHT ||
				type == Canvas.DOWN || (type == Canvas.FIRE && !AppController.getScreen ().fireKeyEnabled))
		{
			return false;
		}

		// Digits, star, pound, the keys -8, -10, -11, the key already taken and any key after the
		// pair are not accepted
		if ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) || keyCode == Canvas.KEY_STAR || keyCode == Canvas.KEY_POUND ||
				keyCode == -8 || keyCode == -11 || keyCode == -10 || keyCode == lastKey || state == 2)
		{
			return false;
		}

		// The second accepted key completes the pair
		if (state == 1)
		{
			SoftKeys.define (lastKey, keyCode);
			state = 2;
			app.executeCommand (39);
			return true;
		}

		// After the first key the arrow moves to the right edge, with the same width/20 margin it
		// has on the left in onShow.
		arrow.setPosition (width - arrow.getWidth () - width / 20, arrow.getY ());

		lastKey = keyCode;
		state = 1;
		repaint ();
		return true;
	}


	/**
	 * Repeats and releases are always reported as handled and do nothing.
	 */
	public final boolean keyRepeated (int keyCode, int type)
	{
		return true;
	}


	public final boolean keyReleased (int keyCode, int type)
	{
		return true;
	}


	public WizardScreen (AppController ac)
	{
		super (AppController.getScreen ());

		app = ac;
		setVisible (false);

		wizard = new ImageView (this);
		arrow = new ImageView (this);
	}


	public final void addCommand (Command event)
	{
	}


	public final void onShow ()
	{
		try
		{
			if (wizard.getImage () == null)
			{
				wizard.loadImage ("/wizard.png");
			}

			if (arrow.getImage () == null)
			{
				arrow.loadImage ("/arrow.png");
			}
		}
		catch (final IOException e)
		{
			e.printStackTrace ();
		}

		wizard.setBounds (0, 0, width, wizard.getHeight ());
		// The arrow starts in the bottom-left corner, width/20 from the left edge.
		arrow.setPosition (width / 20, height - arrow.getHeight ());

		if (null == message)
		{
			message = new DictionaryMenu ();
		}

		message.clear ();
		message.addItem (Localization.getString ("Wizard"), (byte) 1, true, false, 255, false, false, true, false, null, true);
		message.addItem (Localization.getString ("PLEASE_PUSH"), (byte) 0, false, false, 255, true, false, true, false, null, true);

		// The message starts height/20 below the wizard image.
		final int y = wizard.getY () + wizard.getHeight () + height / 20;
		// h is the arrow top minus (wizard bottom + height/10). With wizard bottom 100, page
		// 320 and arrow top 280: y=116, h=148, ending 16 above the arrow.
		final int h = -(wizard.getY () + wizard.getHeight () + height / 10 - arrow.getY ());

		app.view.setDocument (null);
		app.view.setParent (this);
		app.view.setBounds (0, y, width, h);
		app.view.setCursorListener(null);
		app.view.setDocument (message);

		// Resetting here lets the two-key pick start over each time the screen is shown.
		state = 0;
		lastKey = Integer.MAX_VALUE;

		layout ();
		setVisible (true);
		repaint ();
	}


	public final boolean onLeave (Command command)
	{

		// Returns false for 39 without hiding; other commands hide the panel.
		if (command.getId () == 39)
		{
			app.view.setDocument (null);

			if (SaveStore.getResetPending ())
			{
				app.executeCommand (17);
			}
			else
			{
				app.executeCommand (16);
			}

			return false;
		}

		setVisible (false);
		return true;
	}
}
