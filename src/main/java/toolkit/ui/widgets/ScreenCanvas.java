package toolkit.ui.widgets;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import toolkit.ui.flow.Navigator;

/**
 * The root of all widgets: holds the one lcdui Canvas, paints the visible widgets through an
 * off-screen buffer, and hands keys to the current screen (soft keys to its menu bar).
 */
public class ScreenCanvas extends Container {
    /** The canvas made last; widgets repaint through it. */
    static ScreenCanvas current;

    /** Whether Fire may serve as a soft key. */
    public boolean fireKeyEnabled;

    private final Display display;
    private final Navigator navigator;
    private final KeyCanvas canvas;
    private Image buffer;

    /** The inner lcdui Canvas; it passes paints and keys to the ScreenCanvas. */
    private final class KeyCanvas extends Canvas {
        KeyCanvas(boolean fullScreen) {
            setFullScreenMode(fullScreen);
        }

        protected void paint(Graphics g) {
            render();
            g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        protected void keyPressed(int keyCode) {
            dispatchKey(1, keyCode);
        }

        protected void keyRepeated(int keyCode) {
            dispatchKey(2, keyCode);
        }

        protected void keyReleased(int keyCode) {
            dispatchKey(3, keyCode);
        }
    }

    public ScreenCanvas(Display display, boolean fullScreen, boolean fireKeyEnabled, Navigator navigator) {
        super(null, 0, 0, 0, 0);
        this.display = display;
        this.navigator = navigator;
        this.fireKeyEnabled = fireKeyEnabled;
        canvas = new KeyCanvas(fullScreen);
        width = canvas.getWidth();
        height = canvas.getHeight();
        buffer = Image.createImage(width, height);
        graphics.setGraphics(buffer.getGraphics());
        current = this;
    }

    Display getDisplay() {
        return display;
    }

    public boolean isLandscape() {
        return width > height;
    }

    /** Shows the canvas on the display and paints everything now. */
    public void refresh() {
        if (display.getCurrent() != canvas) {
            display.setCurrent(canvas);
        }
        render();
        canvas.repaint();
    }

    /** Drops all widgets. */
    public void clear() {
        children.removeAllElements();
    }

    /** A mutable copy of the last painted frame. */
    public synchronized Image getImage() {
        Image copy = Image.createImage(width, height);
        copy.getGraphics().drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        return copy;
    }

    void repaintCanvas() {
        canvas.repaint();
    }

    public boolean paint() {
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, width, height);
        return true;
    }

    /** Paints the visible widgets into the buffer, an open menu last. */
    private synchronized void render() {
        Graphics g = buffer.getGraphics();
        graphics.setGraphics(g);
        try {
            paintTree(this, g);
            MenuBar bar = findBar(currentScreen());
            if (bar != null && bar.isOpen()) {
                int ax = bar.absoluteX();
                int ay = bar.absoluteY();
                g.translate(ax, ay);
                g.setClip(-ax, -ay, width, height);
                bar.paintMenu(graphics, ay);
                g.translate(-ax, -ay);
                g.setClip(0, 0, width, height);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void paintTree(Container c, Graphics g) {
        if (!c.visible) {
            return;
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.translate(c.x, c.y);
        g.clipRect(0, 0, c.width, c.height);
        try {
            if (g.getClipWidth() > 0 && g.getClipHeight() > 0 && c.paint()) {
                Object[] list = new Object[c.children.size()];
                c.children.copyInto(list);
                for (int i = 0; i < list.length; i++) {
                    paintTree((Container) list[i], g);
                }
            }
        } finally {
            g.translate(-c.x, -c.y);
            g.setClip(cx, cy, cw, ch);
        }
    }

    /** The shown screen: the navigator's current one when it is a shown widget, else the last shown child. */
    private Container currentScreen() {
        Object screen = navigator.getCurrent();
        if (screen instanceof Container) {
            Container c = (Container) screen;
            if (c.visible && c.parent == this) {
                return c;
            }
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Container c = (Container) children.elementAt(i);
            if (c.visible && c instanceof Panel && !(c instanceof Animation)) {
                return c;
            }
        }
        return null;
    }

    /** The first shown menu bar inside the widget. */
    private static MenuBar findBar(Container c) {
        if (c == null) {
            return null;
        }
        for (int i = 0; i < c.children.size(); i++) {
            Container child = (Container) c.children.elementAt(i);
            if (!child.visible) {
                continue;
            }
            if (child instanceof MenuBar) {
                return (MenuBar) child;
            }
            MenuBar bar = findBar(child);
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    /**
     * Soft keys (and every key while its menu is open) go to the screen's menu bar; the other keys,
     * and soft keys the bar leaves, go to the screen.
     */
    private void dispatchKey(int slot, int keyCode) {
        int gameAction = 0;
        try {
            gameAction = canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            // not a key with a game action
        }
        try {
            Container screen = currentScreen();
            if (screen == null) {
                return;
            }
            MenuBar bar = findBar(screen);
            if (bar != null && (bar.isOpen() || SoftKeys.softKeyOf(keyCode) != 0)) {
                if (!deliver(bar, slot, keyCode, gameAction)) {
                    repaintCanvas();
                    return;
                }
            }
            deliver(screen, slot, keyCode, gameAction);
            repaintCanvas();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Calls the widget's key slot. @return false when the key was consumed */
    static boolean deliver(Container c, int slot, int keyCode, int gameAction) {
        switch (slot) {
            case 1:
                return c.keyPressed(keyCode, gameAction);
            case 2:
                return c.keyRepeated(keyCode, gameAction);
            default:
                return c.keyReleased(keyCode, gameAction);
        }
    }
}
