/*
 * Splash canvas that, on its first paint, copies the canvas size into SlovoEd statics and picks
 * text sizes and logo names for that size. It then tries the common splash image, the
 * size-specific logo and finally "/logo.png". Each paint clears to white, centres the logo and
 * then, holding this object's lock, marks the owner loaded and notifies a waiting thread.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas
{
	private Image logo = null;

	private final SlovoEd owner;

	SplashCanvas (SlovoEd ed)
	{
		owner = ed;
	}

	protected final void paint (Graphics g)
	{
		SlovoEd.screenWidth = getWidth ();
		SlovoEd.viewHeight = getHeight ();

		// If every image load fails, logo stays null and this block runs again on the next paint.
		if (null == logo)
		{
			String logoName = "/logo-240x320.png";
			SlovoEd.title = "/headerlogo-240x320.png";

			// Both sides must pass a tier's threshold: 240x320 fails the first tier because 240 is
			// not over 300, and lands in the second.
			if (SlovoEd.screenWidth > 300 && SlovoEd.viewHeight > 300)
			{
				SlovoEd.smallTextSize = 24;
				SlovoEd.fontSize = 26;
				SlovoEd.largeTextSize = 28;
				SlovoEd.textSize = 17;
			}

			else if (SlovoEd.screenWidth > 220 && SlovoEd.viewHeight > 220)
			{
				SlovoEd.smallTextSize = 17;
				SlovoEd.fontSize = 20;
				SlovoEd.largeTextSize = 22;
				SlovoEd.textSize = 14;
			}
			else if (SlovoEd.screenWidth > 150 && SlovoEd.viewHeight > 150)
			{
				logoName = "/logo-176x220.png";
				SlovoEd.smallTextSize = 12;
				SlovoEd.fontSize = 14;
				SlovoEd.largeTextSize = 16;
				SlovoEd.textSize = 14;
			}
			else if (SlovoEd.screenWidth > 110 && SlovoEd.viewHeight > 110)
			{
				logoName = "/logo-128x160.png";
				SlovoEd.title = "/logo.png";

				SlovoEd.smallTextSize = 9;
				SlovoEd.fontSize = 10;
				SlovoEd.largeTextSize = 11;
				SlovoEd.textSize = 11;
			}
			else
			{
				logoName = "/logo.png";
				SlovoEd.title = "/logo.png";

				SlovoEd.smallTextSize = 9;
				SlovoEd.fontSize = 10;
				SlovoEd.largeTextSize = 11;
			}

			try
			{
				logo = Image.createImage ("/commonSplash.png");
			}
			catch (IOException e)
			{
				try
				{
					logo = Image.createImage (logoName);
				}
				catch (IOException ee)
				{
					try
					{
						logo = Image.createImage ("/logo.png");
					}
					catch (IOException eee)
					{
						logo = null;
					}
				}
			}
		}

		g.setColor (0xffffff);
		g.fillRect (0, 0, SlovoEd.screenWidth, SlovoEd.viewHeight);

		if (null != logo)
		{
			g.drawImage (logo, SlovoEd.screenWidth/ 2, SlovoEd.viewHeight/ 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		// notify needs this object's monitor, so the loaded flag is set and the wait-up is sent
		// under the same lock.
		synchronized (this)
		{
			SlovoEd.markLoaded (owner, true);
			notify ();
		}
	}
}
