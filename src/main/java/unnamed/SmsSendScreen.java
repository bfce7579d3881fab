/*
 * Shows a registration progress screen and, on a background worker, sends the SMS messages of the
 * selected country's pending link one at a time. Progress is kept in the stored checkpoint, so a
 * later run starts again from the number already sent. onShow sets up the shared view and the wait
 * animation, then signals the worker. onLeave stops it, and run checks isStale between steps so it
 * can stop early. run issues command 15 when no catalog is stored, 16 with a summary of sent and
 * remaining messages on failure, and 17 with an info scene on success.
 */
package unnamed;

import java.util.Vector;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Animation;
import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;

public final class SmsSendScreen extends Panel implements ScreenHandler, Runnable {
    private AppController app;
    private MenuBar softKeys;
    private Label titleBar;
    private boolean jackknifeOpen;
    private BackgroundWorker smsSender;

    MessageConnection connection = null;
    TextMessage message;

    public final boolean keyPressed(int type, int keyCode) {
        // Keys go straight to the controller's shared view, which shows the progress text.
        return this.app.view.keyPressed(type, keyCode);
    }

    public final boolean keyRepeated(int type, int keyCode) {
        return this.app.view.keyRepeated(type, keyCode);
    }

    public final boolean keyReleased(int type, int keyCode) {
        return this.app.view.keyReleased(type, keyCode);
    }

    public SmsSendScreen(AppController controller) {
        super(AppController.getScreen());
        this.setVisible(false);
        this.app = controller;
        // The flag is true whenever the system property exists, whatever its value.
        this.jackknifeOpen = System.getProperty("com.sonyericsson.jackknifeopen") != null;

        this.softKeys = new MenuBar(this, 36);
        this.softKeys.setListener(controller);
        this.softKeys.setMode((byte)-2);
        Styles.styleTabBar(this.softKeys);

        this.titleBar = new Label(this, 0, 0, this.getWidth(), 0, "");
        Styles.styleHighlightLabel(this.titleBar);

        this.smsSender = new BackgroundWorker();
        this.smsSender.setTask(this);
    }

    public final void addCommand(Command event) {
        MenuEvent menuEvent;
        if (event instanceof MenuEvent) {
            MenuEvent.attach(menuEvent = (MenuEvent)event, this.softKeys);
        }
    }

    public final void onShow() {
        String titleText = Localization.getString("shdd.registration");
        this.titleBar.setText(titleText);
        this.titleBar.setPosition(0, this.titleBar.getY());

        this.softKeys.reset();
        // The previous document is cleared before the shared view is moved onto this panel.
        this.app.view.setDocument(null);
        this.app.view.setParent((Container)this);
        // The view gets 5-pixel side margins and a 3-pixel gap below the title, and it ends above
        // the soft-key bar.
        this.app.view.setBounds(5, this.titleBar.getHeight() + 3, this.getWidth() - 10, this.getHeight() - this.softKeys.getBarHeight() - this.titleBar.getHeight() - 3);
        MenuEvent menuEvent;
        MenuEvent.attach(menuEvent = (MenuEvent)this.app.getCommand(4), this.softKeys);
        Animation waitAnim;
        (waitAnim = this.app.getWaitAnimation()).setPosition(this.getWidth() - waitAnim.getWidth() >> 1, this.titleBar.getHeight() + this.app.view.getHeight() - waitAnim.getHeight() >> 1);
        waitAnim.setParent((Container)this);
        waitAnim.setVisible(true);
        waitAnim.start();
        this.softKeys.layout();
        this.setVisible(true);
        this.repaint();
        // The worker is signalled last, once the view and animation it writes to are ready.
        this.smsSender.signal();
    }

    public final boolean onLeave(Command event) {
        // Stopping the worker makes isStale true, and run checks it between steps.
        this.smsSender.stop();
        this.setVisible(false);
        this.app.view.setDocument(null);
        return true;
    }

    public final void run() {
        if (this.smsSender.isStale()) {
            return;
        }

        ProviderCatalog catalog;
        if ((catalog = SaveStore.getProfile()) == null) {
            this.app.executeCommand(15);
            return;
        }
        LanguageTable language;
        // The link is chosen by the stored country index and the pending count, which
        // CountryScreen sets to 0 for a single "default" link.
        Link link = (Link)(language = (LanguageTable)catalog.countries.elementAt(SaveStore.getSelectedIndex())).items.elementAt(SaveStore.getPendingCount());
        Placement placement;
        // A stored checkpoint is reused only when it belongs to this link. Otherwise a new one is
        // created and saved at once, so progress on this link can be resumed.
        if ((placement = SaveStore.getCheckpoint()) == null || placement.x != link.index) {
            (placement = new Placement()).x = link.index;
            SaveStore.setCheckpoint(placement);
            SaveStore.saveSettings();
        }
        String sending = Localization.getString("sms_sending");
        Vector parts = link.target.getRecipients(Localization.getLocale().getCode());
        int firstSend = 1;
        int sent = placement.y;
        while (sent < link.target.messageCount) {
            // The shown message number is one-based. Example: 0 messages sent out of 3 gives "1"
            // and "3".
            String[] args = new String[] {String.valueOf(sent + 1), String.valueOf(link.target.messageCount)};
            DictionaryMenu menu;
            (menu = new DictionaryMenu()).addItem(Localization.formatString(sending, args), (byte)0, true, false, 0, false, false, false, false, null, true);
            this.app.view.setDocument(menu);
            this.app.view.repaint();
            try {
                // There is a 5-second pause before every message except the first one of this run.
                if (firstSend == 0) {
                    try {
                        Thread.yield();
                        Thread.sleep(5000);
                    } catch (InterruptedException ex) {
                        InterruptedException copy = ex;
                        ex.printStackTrace();
                    }
                }
                if (this.smsSender.isStale()) {
                    return;
                }
                // find the recipient that covers the current message number
                int offset = 0;
                SourceInfo source = null;
                // Each recipient covers the next block of message numbers, as many as its size.
                // Example: sizes 2 and 3 with 3 already sent skip the first block (offset 2) and
                // pick the second recipient.
                for (int k = 0; k < parts.size(); ++k) {
                    source = (SourceInfo)parts.elementAt(k);
                    if (sent < offset + source.size) {
                        break;
                    }
                    offset += source.size;
                }
                String address = new StringBuffer().append("sms://").append(source.name).append(":16001").toString();
                SmsSender sender;
                SmsSender worker = sender = new SmsSender(this, address, source.locale);
                // Each message is sent on its own thread, and this loop checks every 300 ms until
                // that thread reports it is done.
                new Thread(worker).start();
                while (!sender.isDone()) {
                    Thread.sleep(300);
                }
                firstSend = 0;
                if (this.smsSender.isStale()) return;
                // A failed send goes to the same summary path as any other exception.
                if (sender.isFailed()) throw new Exception();
                // The checkpoint is moved on and saved after each confirmed message, so a rerun
                // skips messages already delivered.
                ++placement.y;
                SaveStore.saveSettings();
                ++sent;
            } catch (Exception ex) {
                Exception copy = ex;
                ex.printStackTrace();
                // On failure the animation is stopped and detached, and a three-line scene is
                // built: the failure text, the number sent and the number left. Example: 5
                // messages with 2 sent shows 2 and 3.
                Animation anim = this.app.getWaitAnimation();
                Panel screen = anim;
                anim.stop();
                screen.setParent((Container)null);
                this.app.view.setDocument(null);
                DictionaryMenu failMenu;
                (failMenu = new DictionaryMenu()).addItem(Localization.getString("sms_sending_fail"), (byte)0, false, false, 0, false, false, false, false, null, true);
                String[] doneArgs = new String[] {String.valueOf(placement.y)};
                failMenu.addItem(Localization.formatString(Localization.getString("suc_sms_count"), doneArgs), (byte)0, false, false, 0, false, false, false, false, null, true);
                String[] leftArgs = new String[] {String.valueOf(link.target.messageCount - placement.y)};
                failMenu.addItem(Localization.formatString(Localization.getString("sms_to_send"), leftArgs), (byte)0, false, false, 0, false, false, false, false, null, true);
                SaveStore.setCurrentScene(failMenu);
                SaveStore.setHighscoreName(Localization.getString("shdd.registration"));
                this.app.executeCommand(16);
                return;
            }
        }
        Animation anim = this.app.getWaitAnimation();
        Panel screen = anim;
        anim.stop();
        screen.setParent((Container)null);
        // On completion the checkpoint is marked and stamped with a new CalendarDate before it is
        // saved.
        placement.visible = true;
        placement.shape = new CalendarDate();
        SaveStore.saveSettings();
        DictionaryMenu infoMenu;
        (infoMenu = new DictionaryMenu()).addItem(Localization.getString("sms_info"), (byte)0, false, false, 0, false, false, false, false, null, true);
        SaveStore.setCurrentScene(infoMenu);
        SaveStore.setHighscoreName(Localization.getString("shdd.registration"));
        this.app.executeCommand(17);
    }

    static boolean isJackknifeOpen(SmsSendScreen screen) {
        return screen.jackknifeOpen;
    }
}
