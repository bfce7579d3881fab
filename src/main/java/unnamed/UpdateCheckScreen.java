package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Animation;
import toolkit.ui.widgets.Label;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;
import toolkit.ui.widgets.UrlUtil;

/**
 * "Check for Updates" screen: downloads the update information (a catalog with a shell block) on a
 * background worker and compares this program's entry with the build's release date.
 */
public final class UpdateCheckScreen extends Panel implements ScreenHandler, Runnable {
    private AppController app;
    private MenuBar menu;
    private Label title;
    private Label status;
    private BackgroundWorker worker;
    private DictionaryMenu details = new DictionaryMenu();
    /** This program's entry in the downloaded catalog while a newer version is shown, else null. */
    private CatalogEntry update;

    /** Keys go to the shared view while it shows the new version's details. */
    public final boolean keyPressed(int keyCode, int gameAction) {
        return update == null || app.view.keyPressed(keyCode, gameAction);
    }

    public final boolean keyRepeated(int keyCode, int gameAction) {
        return update == null || app.view.keyRepeated(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return update == null || app.view.keyReleased(keyCode, gameAction);
    }

    public UpdateCheckScreen(AppController controller) {
        super(AppController.getScreen());
        setVisible(false);
        app = controller;
        menu = new MenuBar(this, 36);
        menu.setListener(controller);
        Styles.styleTabBar(menu);
        title = new Label(this, 0, 0, getWidth(), 10, Localization.getString("IDS_MENU_CHECK_UPDATES"));
        Styles.styleHighlightLabel(title);
        status = new Label(this, 5, title.getHeight() + 3, getWidth() - 10, 10, "");
        Styles.styleLabel(status);
        worker = new BackgroundWorker();
        worker.setTask(this);
    }

    public final void addCommand(Command command) {
        MenuEvent.attach((MenuEvent) command, menu);
    }

    /**
     * Shows "Looking for updates…" with the wait animation and Stop, and starts the worker.
     */
    public final void onShow() {
        update = null;
        showCommands(4);
        status.setText(Localization.getString("IDS_STATUS_CHECK_UPDATE_IN_PROGRESS"));
        status.setHeight(status.getPreferredHeight());
        status.setVisible(true);
        Animation waitAnimation = app.getWaitAnimation();
        waitAnimation.setPosition(getWidth() - waitAnimation.getWidth() >> 1,
                title.getHeight() + (getHeight() - title.getHeight() - waitAnimation.getHeight() >> 1));
        waitAnimation.setParent(this);
        waitAnimation.setVisible(true);
        waitAnimation.start();
        setVisible(true);
        repaint();
        worker.signal();
    }

    /**
     * Leaves on every command. Stop and Cancel stop the worker; Go (34) first opens the new
     * version's download link and stays when that request fails.
     */
    public final boolean onLeave(Command command) {
        int id = command.getId();
        if (id == 34) {
            try {
                app.getMidlet().platformRequest(UrlUtil.escape(update.url));
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (SecurityException e) {
                e.printStackTrace();
                return false;
            }
        }
        worker.stop();
        stopAnimation();
        if (update != null) {
            app.view.setDocument(null);
            app.view.setParent(null);
            update = null;
        }
        setVisible(false);
        return true;
    }

    /**
     * Runs on the worker: downloads the update information, reads it, and fires 17 (up to date) or
     * 16 (error, with the message stored), or shows the newer version here.
     */
    public final void run() {
        HttpConnection connection = null;
        InputStream in = null;
        Catalog catalog = new Catalog();
        try {
            connection = (HttpConnection) Connector.open(AppConstants.downloadUrl);
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException();
            }
            in = connection.openInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1124];
            int count;
            while ((count = SlovoEd.readFully(buffer, in, -1)) > 0) {
                output.write(buffer, 0, count);
                if (worker.isStale()) {
                    return;
                }
            }
            CatalogLoader.parseCatalog(new ByteArrayInputStream(output.toByteArray()), catalog, false);
        } catch (IOException e) {
            e.printStackTrace();
            fail("shdd.error.failed_to_connect");
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            fail("shdd.error.failed_to_connect");
            return;
        } catch (OutOfMemoryError e) {
            fail("shdd.out_of_memory");
            return;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (worker.isStale()) {
            return;
        }
        CatalogEntry entry = null;
        for (int i = 0; i < catalog.entries.size(); i++) {
            if (((CatalogEntry) catalog.entries.elementAt(i)).productId == AppConstants.buildNumber) {
                entry = (CatalogEntry) catalog.entries.elementAt(i);
            }
        }
        if (entry == null || entry.url == null) {
            fail("shdd.error.whileparsing");
            return;
        }
        // Dates are "YYYY-MM-DD", so comparing the strings compares the dates.
        String released = AppConstants.copyrightYear + "-" + AppConstants.releaseMonth + "-" + AppConstants.releaseDay;
        if (entry.updated.compareTo(released) <= 0) {
            SaveStore.setHighscoreName(Localization.getString("IDS_MENU_CHECK_UPDATES"));
            SaveStore.setCurrentFileName(Localization.getString("IDS_MSG_USE_NEWEST_VERSION"));
            app.executeCommand(17);
            return;
        }
        showUpdate(catalog, entry);
    }

    /** Shows the newer version's facts in the shared view, with Go and Cancel. */
    private void showUpdate(Catalog catalog, CatalogEntry entry) {
        stopAnimation();
        status.setVisible(false);
        details.clear();
        details.addItem(Localization.getString("shdd.version") + entry.updated, (byte) 0, true, false, 0, true, false, false, false, null, true);
        addSection("IDS_DESCRIPTION_STR", catalog.description);
        addSection("IDS_CANGES_STR", catalog.changes);
        addSection("IDS_CONDITION_STR", catalog.conditions);
        details.addItem(CatalogLoader.formatSize(entry.size), (byte) 0, false, false, 0, true, false, false, false, null, true);
        app.view.setDocument(null);
        app.view.setParent(this);
        app.view.setBounds(0, title.getY() + title.getHeight(), getWidth(), getHeight() - menu.getBarHeight() - title.getY() - title.getHeight());
        app.view.setCursorListener(null);
        app.view.setDocument(details);
        update = entry;
        showCommands(34);
        repaint();
    }

    private void addSection(String key, String text) {
        if (text != null) {
            details.addItem(Localization.getString(key), (byte) 0, true, false, 0, true, false, false, false, null, true);
            details.addItem(text.trim(), (byte) 0, false, false, 0, true, false, false, false, null, true);
        }
    }

    /** Stores the error title and the text with this key, and fires 16 unless the run was stopped. */
    private void fail(String key) {
        SaveStore.setHighscoreName(Localization.getString("shdd.error"));
        SaveStore.setCurrentFileName(Localization.getString(key));
        if (!worker.isStale()) {
            app.executeCommand(16);
        }
    }

    /** While checking the bar offers Stop (4); with a newer version, Go (34) and Cancel (15). */
    private void showCommands(int id) {
        MenuEvent stop = (MenuEvent) app.getCommand(4);
        MenuEvent cancel = (MenuEvent) app.getCommand(15);
        MenuEvent go = (MenuEvent) app.getCommand(34);
        MenuEvent.detach(stop, menu);
        MenuEvent.detach(cancel, menu);
        MenuEvent.detach(go, menu);
        if (id == 4) {
            MenuEvent.attach(stop, menu);
        } else {
            MenuEvent.attach(cancel, menu);
            MenuEvent.attach(go, menu);
        }
        menu.layout();
    }

    private void stopAnimation() {
        Animation waitAnimation = app.getWaitAnimation();
        waitAnimation.stop();
        waitAnimation.setVisible(false);
        waitAnimation.setParent(null);
    }
}
