/*
 * Panel that fetches SMS purchase data and stores it as the saved profile. onShow lays out labels
 * and the shared wait animation, then signals a BackgroundWorker whose task is run(). run() reads
 * the bundled /smsdata.xml on a first run near the release date, and otherwise downloads over HTTP
 * from a URL built from the build number, showing the byte count. It then parses the data into a
 * ProviderCatalog and saves it. Failures fall back to the bundled file when no profile exists, or
 * fire command 16 after storing error texts; success fires 390. isStale is polled between steps,
 * so after cancel (15) stops the worker no command is fired.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import toolkit.ui.flow.Command;
import unnamed.ScreenHandler;
import toolkit.ui.widgets.Animation;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;
import toolkit.xml.reader.XmlReader;

public final class SmsDataScreen extends Panel implements ScreenHandler, Runnable {
	// Downloads the SMS purchase data and stores it as the current profile.

	private Label titleLabel;

	/**
	 * Shows the current stage text; it stays hidden until onShow sets its text and height.
	 */
	private Label progressLabel;

	private AppController owner;

	private MenuBar menuList;

	/**
	 * Runs run() as its task. onLeave stops it on cancel, and run() checks isStale before each
	 * visible step.
	 */
	private BackgroundWorker pnnloader;

	private Label statusLabel; // shows the downloaded size

	public SmsDataScreen(AppController owner) {
		super(AppController.getScreen());
		this.owner = owner;

		Label titleLabel = new Label(this, 0, 0, this.getWidth(), 0, "");
			this.titleLabel = titleLabel;
			Styles.styleHighlightLabel(this.titleLabel);

		// Placed 3 pixels below the title and indented by 5.
		Label progressLabel = new Label(this, 5, this.titleLabel.getHeight() + 3, this.getWidth(), 0, "");
			this.progressLabel = progressLabel;
			Styles.styleLabel(this.progressLabel);
			this.progressLabel.setVisible(false);

		// Starts at the origin; run() moves it under the progress label before showing it.
		Label statusLabel = new Label(this, 0, 0, this.getWidth(), 0, "");
		this.statusLabel = statusLabel;
		Styles.styleLabel(this.statusLabel);
			this.statusLabel.setVisible(false);

		MenuBar menuList = new MenuBar(this, (byte) 36);
			this.menuList = menuList;
			Styles.styleTabBar(this.menuList);

		this.pnnloader = new BackgroundWorker();
		this.pnnloader.setTask(this);

		this.setVisible(false);
	}

	/**
	 * Only MenuEvents with a menu item go to the menu bar; id-only events such as 16 or 390 are
	 * ignored here.
	 */
	public final void addCommand(Command commandEvent) {

        if (!(commandEvent instanceof MenuEvent)) {
            return;
		}

		MenuEvent evt = (MenuEvent) commandEvent;
		if (evt.menuItem == null) {
			return;
		}
		MenuEvent.attach(evt, this.menuList);
	}


	public final void onShow() {
		String titleText = Localization.getString("update");
		this.titleLabel.setText(titleText);
			
		Animation waitAnimation = this.owner.getWaitAnimation();

		// Center the animation below the title
		waitAnimation.setPosition(
				this.getWidth() - waitAnimation.getWidth() >> 1,
				this.titleLabel.getHeight()
				+ (this.getHeight() - this.titleLabel.getHeight() - waitAnimation
						.getHeight() >> 1)
			);
		// Centering works because >> binds looser than -, so the code computes (width - animWidth)
		// >> 1. For example, a width of 240 and an animation 40 wide give x = 100; a height of 320
		// with a 20-pixel title gives y = 20 + (260 >> 1) = 150.
		waitAnimation.setParent(this);
		waitAnimation.setVisible(true);
		waitAnimation.start();
		this.statusLabel.setVisible(false); // to be hidden at the beginning

		this.menuList.layout();
		this.setVisible(true);
		// Menu bar selections go to the controller, which maps them to commands in handleCommand.
		this.menuList.setListener(this.owner);
		this.repaint();

		String progressText = Localization.getString("updating_process");
		progressLabel.setText(progressText);
		this.progressLabel.setHeight(this.progressLabel.getPreferredHeight());
		this.progressLabel.setVisible(true);
			
		// Signalled only after the labels are set up, so the task starts against a fully laid-out
		// screen.
		pnnloader.signal();
		this.repaint();
	}

	
	/**
	 * Only cancel (15) stops the worker; 390 and any other id just fall through. Every exit stops
	 * and detaches the shared animation and returns true, so leaving is never refused.
	 */
	public final boolean onLeave(Command commandEvent) {
		int id = commandEvent.getId();
		switch (id) {
		case 390:
			break;
		case 15:
			this.pnnloader.stop();
			break;
		}
		Animation waitAnimation = this.owner.getWaitAnimation();
		waitAnimation.stop();
		waitAnimation.setParent(null);
		this.setVisible(false);
		return true;
	}

	
	public final void run() {
        HttpConnection connection = null;
        InputStream servResponse = null;
        ByteArrayOutputStream output = null;
        ByteArrayInputStream input = null;
        XmlReader parser = null;
        String[] params = new String[] {String.valueOf(AppConstants.buildNumber)};
        String url = Localization.formatString(AppConstants.instructorUrlTemplate, params);

        // Defaults to now; it is replaced by the release date when no profile exists yet.
        CalendarDate lastCheck = new CalendarDate();

        try {
            if (SaveStore.getProfile() == null) {
                int copyYear;
                int copyMonth;
                int copyDay;

                copyYear = Integer.parseInt(AppConstants.copyrightYear);
                copyMonth = Integer.parseInt(AppConstants.releaseMonth) - 1;
                copyDay = Integer.parseInt(AppConstants.releaseDay); 

                // Days since release are elapsed milliseconds divided by 86,400,000 with integer
                // division, so 7 days and 23 hours counts as 7 and still selects the bundled file.
                // A release date in the future gives a negative count, which also qualifies.
                lastCheck = new CalendarDate(copyYear, copyMonth, copyDay);

				// Within a week of the release date the bundled data is used instead of the server
				if ((System.currentTimeMillis() - lastCheck.getMillis()) / 86400000L <= 7L) {	
					servResponse = this.getClass().getResourceAsStream("/smsdata.xml");
				}
			}

			// The network is used when no bundled stream was opened: a profile exists, more than
			// seven days have passed, or the resource is missing. A non-200 status and a refused
			// permission both become IOException, so they reach the fallback below.
			if (servResponse == null) {
				try {
						connection = (HttpConnection) Connector.open(url);
						if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
							throw new IOException();
						}
						servResponse = connection.openInputStream();

				} catch (SecurityException denied) {
						throw new IOException();
				}
			}

			// The byte counter is placed 3 pixels below the progress label and starts at a
			// formatted size of zero.
			this.statusLabel.setBounds(0, this.progressLabel.getY() + this.progressLabel.getHeight() + 3, this.statusLabel.getWidth(), this.statusLabel.getHeight());
			this.statusLabel.setText(CatalogLoader.formatSize(0L));
			this.statusLabel.setVisible(true);	// TRUE = to be shown

			output = new ByteArrayOutputStream();
			byte[] buffer = new byte[1124];
			int total = 0; // sums the loaded part
			while (true) {
				// The loop ends when readFully returns zero or less; each chunk is appended and
				// the running total is shown.
				int copyTotal = SlovoEd.readFully(buffer, servResponse, -1);

				if (copyTotal <= 0) { break;}
				output.write(buffer, 0, copyTotal);
				total += copyTotal;
				this.statusLabel.setText(CatalogLoader.formatSize(total));
				this.repaint();

				// Check if the thread has been requested to abort
				if (this.pnnloader.isStale()) {
					// A return inside try still runs the finally block, so the streams are closed
					// and neither 16 nor 390 is fired.
					return;
				}
			}

			// The whole body is held in memory before parsing starts.
			input = new ByteArrayInputStream(output.toByteArray());
			parser = new XmlReader(input);
			if (this.pnnloader.isStale()) {
				return;
			}
			this.progressLabel.setText(Localization.getString("data_processing"));
			this.progressLabel.setHeight(this.progressLabel.getPreferredHeight());
			this.statusLabel.setVisible(false); // hidden!
			this.statusLabel.repaint();
			this.progressLabel.repaint();

			// Downloaded data is dated today, bundled data keeps the release date
        	ProviderCatalog profile = ProviderCatalog.fromXml(parser);
			// A non-null connection means the data came from the network and is dated today;
			// bundled data keeps the release date.
			if (connection != null) {
				profile.extras = new CalendarDate();
			} 
			else {
				profile.extras = lastCheck;
			}

			if (this.pnnloader.isStale()) {
				return;
			}
			// Saved only if the task was not cancelled while parsing.
			SaveStore.setProfile(profile);
			SaveStore.saveProfile();
            output.close();
		} catch (IOException e) {
            // Recovery happens only when no profile exists. With an existing profile the block
            // does nothing and 390 is still fired below, keeping the old profile.
            if (SaveStore.getProfile() == null) {
				// No profile yet: fall back to the bundled data
				if (servResponse != null) {
					try {
						// The failed stream is closed before the variable is reused for the
						// bundled file.
						servResponse.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
              this.progressLabel.setText(Localization.getString("data_processing"));
              this.progressLabel.setHeight(this.progressLabel.getPreferredHeight());
              this.statusLabel.setVisible(false); // hidden!
              this.statusLabel.repaint();
              this.progressLabel.repaint();

              	// The reassigned stream is closed later by the finally block.
              	servResponse = this.getClass().getResourceAsStream("/smsdata.xml"); 
              if (servResponse != null) {
                     try {
                    	// A LoadException here is only printed, and execution goes on to fire 390.
                    	ProviderCatalog profile = ProviderCatalog.parse(servResponse);
						if (this.pnnloader.isStale()) {  return;}
                     profile.extras = lastCheck;
                     SaveStore.setProfile(profile);
                     SaveStore.saveProfile();
                            
                     } catch (LoadException ex) { 
                     	ex.printStackTrace();
                     }           	
              } else {
                     // The error title and text are stored through these SaveStore setters before
                     // firing 16, which AppController maps from this screen to smsDataError.
                     SaveStore.setHighscoreName(Localization.getString("shdd.error"));
                     SaveStore.setCurrentFileName(Localization.getString("shdd.error.failed_to_connect"));
                     if (this.pnnloader.isStale()) {
								return; 
							}
                     this.owner.executeCommand(16);
                     	return;
              		}
            }
 		} catch (LoadException e) {
			// Raised by parsing the downloaded or bundled XML. It is reported as critical only
			// when no profile exists; otherwise 390 follows with the old profile.
			if (SaveStore.getProfile() == null) {
				e.getMessage();
				SaveStore.setHighscoreName(Localization.getString("shdd.error"));
				SaveStore.setCurrentFileName(Localization.getString("shdd.error.critical"));
				if (pnnloader.isStale()) {
					return;
				}
				owner.executeCommand(16);
				return;
			}
		} catch (OutOfMemoryError e) { 
                e.printStackTrace();

            } finally {
                   		// Runs on every path, including the early returns, and closes each
                   		// resource that was opened; close errors are only printed.
                   		if (connection != null) {
                   			try {
                   				connection.close();
                   				} catch (IOException e1) {
                   					e1.printStackTrace();
                   					}
                   		}
                        if (servResponse != null) {
                   			try {
								servResponse.close();
							} catch (IOException e) {
								e.printStackTrace();
							}}
                        if (output != null) {
                        	try {
								output.close();
							} catch (IOException e) {
								e.printStackTrace();
							}} 
						if (parser != null) {
							try {
								parser.close();
							} catch (IOException e) {
								e.printStackTrace();
							}}
						if(input != null) {
							try {
								input.close();
							} catch (IOException e) {
								e.printStackTrace();
							}}
            }

		// A last cancel check, so a screen the user already left does not move on to the country
		// screen.
		if (this.pnnloader.isStale()) {
			return;
		}
		this.owner.executeCommand(390);
	}
}
