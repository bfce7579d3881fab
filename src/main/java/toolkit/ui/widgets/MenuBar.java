package toolkit.ui.widgets;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import toolkit.ui.flow.Navigator;

/**
 * The soft-key bar at the bottom of a screen: one item per soft key; a slot holding several
 * alternatives shows a "Menu" item that opens a list of them, ordered by their menu positions.
 * It draws no title and no counters: the setters of those, of the mode and of the item spacing,
 * margin and selected colour take their values and ignore them.
 */
public class MenuBar extends Container {
    private static final int SLOTS = 2;

    private final MenuItem[] items = new MenuItem[SLOTS];
    private final Vector[] alternatives = new Vector[SLOTS];
    private Navigator listener;

    /** The open menu's slot, or -1. */
    private int openSlot = -1;
    private Vector menu;
    private int menuIndex;
    private int menuTop;

    private boolean lineSpacingEnabled;
    private double lineSpacing = 1.0;
    private int borderWidth = 1;
    private int separatorWidth = 1;
    private FontFace itemFont;
    private int itemPadding = 4;
    private int itemBorderWidth = 1;
    private int arrowSize;
    private int arrowMargin;
    private boolean showBorder;
    private int highlightColor = 0xccccff;
    private int itemBackgroundColor = 0xffffff;
    private int itemBorderColor = 0;
    private int separatorColor = 0x808080;
    private int arrowColor;
    private int shadowColor = -1;

    /** anchor is the lcdui anchor of the bar in its parent; 36 (BOTTOM | LEFT) is the bottom edge. */
    public MenuBar(Container parent, int anchor) {
        super(parent, 0, 0, parent.width, 0);
        itemFont = Monitor.getFont(12, false, false, false);
        place();
    }

    /** The navigator whose handleCommand gets the chosen items. */
    public void setListener(Navigator listener) {
        this.listener = listener;
    }

    public void setMode(byte mode) {
    }

    public int getBarHeight() {
        return lineHeight(itemFont) + (showBorder ? borderWidth : 0);
    }

    private int lineHeight(FontFace font) {
        return lineSpacingEnabled ? (int) (font.getHeight() * lineSpacing) : font.getHeight();
    }

    /** Keeps the bar along the bottom of its parent, the parent's full width. */
    private void place() {
        int h = getBarHeight();
        setBounds(0, parent.height - h, parent.width, h);
    }

    /** Places the bar again and redraws it after its items changed. */
    public void layout() {
        place();
        repaint();
    }

    /** Drops all items and alternatives and closes the menu. */
    public void reset() {
        for (int i = 0; i < SLOTS; i++) {
            items[i] = null;
            alternatives[i] = null;
        }
        openSlot = -1;
    }

    public boolean isOpen() {
        return openSlot >= 0;
    }

    public int getSlotCount() {
        return SLOTS;
    }

    /** The live array of the slot items, slot 0 left. */
    public MenuItem[] getItems() {
        return items;
    }

    public void setItem(int slot, MenuItem item) {
        items[slot] = item;
    }

    /** The live array of each slot's alternatives, null for a slot without any. */
    public Vector[] getAlternatives() {
        return alternatives;
    }

    public void addAlternative(int slot, MenuItem item) {
        if (alternatives[slot] == null) {
            alternatives[slot] = new Vector();
        }
        alternatives[slot].addElement(item);
    }

    public void removeAlternative(int slot, MenuItem item) {
        if (alternatives[slot] == null) {
            return;
        }
        alternatives[slot].removeElement(item);
        if (alternatives[slot].isEmpty()) {
            alternatives[slot] = null;
        }
    }

    public void setLineSpacingEnabled(boolean enabled) {
        lineSpacingEnabled = enabled;
        place();
    }

    public void setLineSpacing(double spacing) {
        lineSpacing = spacing;
        place();
    }

    public void setTitleFont(FontFace font) {
    }

    public void setTitlePadding(int padding) {
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        place();
    }

    public void setSeparatorWidth(int width) {
        separatorWidth = width;
    }

    public void setItemFont(FontFace font) {
        itemFont = font;
        place();
    }

    public void setItemPadding(int padding) {
        itemPadding = padding;
    }

    public void setItemSpacing(int spacing) {
    }

    public void setItemBorderWidth(int width) {
        itemBorderWidth = width;
    }

    public void setItemMargin(int margin) {
    }

    public void setArrowSize(int size) {
        arrowSize = size;
    }

    public void setArrowMargin(int margin) {
        arrowMargin = margin;
    }

    public void setCounterPadding(int padding) {
    }

    public void setCounterMargin(int margin) {
    }

    public void setCounterWidth(int width) {
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        place();
    }

    public void setTitleBackgroundColor(int color) {
    }

    public void setTitleBorderColor(int color) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
    }

    public void setItemBorderColor(int color) {
        itemBorderColor = color;
    }

    public void setSelectedBackgroundColor(int color) {
    }

    public void setSeparatorColor(int color) {
        separatorColor = color;
    }

    public void setArrowColor(int color) {
        arrowColor = color;
    }

    public void setCounterColor(int color) {
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    /** Draws the bar: the left item at the left edge, the right item at the right edge. */
    public boolean paint() {
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        int top = 0;
        if (showBorder && borderColor != -1) {
            graphics.setColor(borderColor);
            graphics.fillRect(0, 0, width, borderWidth);
            top = borderWidth;
        }
        graphics.setFont(itemFont);
        int ty = top + (height - top - itemFont.getHeight()) / 2;
        for (int i = 0; i < SLOTS; i++) {
            MenuItem item = items[i];
            if (item == null || !item.shown || item.text == null) {
                continue;
            }
            graphics.setColor(openSlot == i ? highlightColor : textColor);
            if (item.softKey == SoftKeys.RIGHT) {
                graphics.drawString(item.text, width - itemPadding - itemFont.stringWidth(item.text), ty);
            } else {
                graphics.drawString(item.text, itemPadding, ty);
            }
        }
        return true;
    }

    /**
     * Draws the open menu above the bar, in bar coordinates; the canvas calls it after everything
     * else so that the menu lies on top.
     */
    void paintMenu(GraphicsContext g, int available) {
        if (menu == null) {
            return;
        }
        int rowHeight = lineHeight(itemFont) + 2 * itemBorderWidth;
        int menuWidth = 0;
        for (int i = 0; i < menu.size(); i++) {
            menuWidth = Math.max(menuWidth, itemFont.stringWidth(((MenuItem) menu.elementAt(i)).text));
        }
        menuWidth = Math.min(width, menuWidth + 2 * itemPadding);
        int rows = Math.max(1, Math.min(menu.size(), available / rowHeight));
        if (menuIndex < menuTop) {
            menuTop = menuIndex;
        } else if (menuIndex >= menuTop + rows) {
            menuTop = menuIndex - rows + 1;
        }
        int menuHeight = rows * rowHeight;
        int mx = items[openSlot] != null && items[openSlot].softKey == SoftKeys.RIGHT ? width - menuWidth : 0;
        int my = -menuHeight;
        if (shadowColor != -1) {
            g.setColor(shadowColor);
            g.fillRect(mx + 2, my + 2, menuWidth, menuHeight);
        }
        g.setColor(itemBackgroundColor);
        g.fillRect(mx, my, menuWidth, menuHeight);
        g.setFont(itemFont);
        for (int r = 0; r < rows; r++) {
            int index = menuTop + r;
            MenuItem item = (MenuItem) menu.elementAt(index);
            int ry = my + r * rowHeight;
            if (index == menuIndex) {
                g.setColor(highlightColor);
                g.fillRect(mx, ry, menuWidth, rowHeight);
                g.setColor(itemBackgroundColor);
            } else {
                g.setColor(textColor);
            }
            g.drawString(item.text, mx + itemPadding, ry + (rowHeight - itemFont.getHeight()) / 2);
            if (r > 0 && separatorWidth > 0) {
                g.setColor(separatorColor);
                g.fillRect(mx, ry, menuWidth, separatorWidth);
            }
        }
        if (itemBorderColor != -1) {
            g.setColor(itemBorderColor);
            g.drawRect(mx, my, menuWidth - 1, menuHeight - 1);
        }
        // Arrows at the right edge tell that the menu goes on above or below.
        int size = Math.max(arrowSize / 2, 3);
        int ax = mx + menuWidth - arrowMargin - 2 * size;
        g.setColor(arrowColor);
        if (menuTop > 0) {
            int ay = my + (rowHeight - size) / 2;
            g.fillTriangle(ax, ay + size, ax + 2 * size, ay + size, ax + size, ay);
        }
        if (menuTop + rows < menu.size()) {
            int ay = my + menuHeight - rowHeight + (rowHeight - size) / 2;
            g.fillTriangle(ax, ay, ax + 2 * size, ay, ax + size, ay + size);
        }
    }

    /**
     * A soft key chooses its slot's item, or opens the slot's menu; while the menu is open, Up and
     * Down move in it, Fire or the same soft key chooses, and the other soft key or Clear closes it.
     */
    public boolean keyPressed(int keyCode, int gameAction) {
        int softKey = SoftKeys.softKeyOf(keyCode);
        if (isOpen()) {
            if (gameAction == Canvas.UP && softKey == 0) {
                menuIndex = (menuIndex + menu.size() - 1) % menu.size();
            } else if (gameAction == Canvas.DOWN && softKey == 0) {
                menuIndex = (menuIndex + 1) % menu.size();
            } else if ((gameAction == Canvas.FIRE && softKey == 0)
                    || (softKey != 0 && items[openSlot] != null && softKey == items[openSlot].softKey)) {
                MenuItem chosen = (MenuItem) menu.elementAt(menuIndex);
                close();
                choose(chosen);
            } else if (softKey != 0 || keyCode == -8) {
                close();
            }
            repaint();
            return false;
        }
        if (softKey == 0) {
            return true;
        }
        for (int i = 0; i < SLOTS; i++) {
            MenuItem item = items[i];
            if (item == null || item.softKey != softKey) {
                continue;
            }
            if (alternatives[i] != null && !alternatives[i].isEmpty()) {
                open(i);
            } else {
                choose(item);
            }
            repaint();
            return false;
        }
        return true;
    }

    public boolean keyRepeated(int keyCode, int gameAction) {
        if (isOpen() && SoftKeys.softKeyOf(keyCode) == 0
                && (gameAction == Canvas.UP || gameAction == Canvas.DOWN)) {
            return keyPressed(keyCode, gameAction);
        }
        return !isOpen() && SoftKeys.softKeyOf(keyCode) == 0;
    }

    public boolean keyReleased(int keyCode, int gameAction) {
        return !isOpen() && SoftKeys.softKeyOf(keyCode) == 0;
    }

    private void open(int slot) {
        Vector sorted = new Vector();
        Vector alts = alternatives[slot];
        for (int i = 0; i < alts.size(); i++) {
            MenuItem item = (MenuItem) alts.elementAt(i);
            int at = sorted.size();
            while (at > 0 && ((MenuItem) sorted.elementAt(at - 1)).order > item.order) {
                at--;
            }
            sorted.insertElementAt(item, at);
        }
        menu = sorted;
        menuIndex = 0;
        menuTop = 0;
        openSlot = slot;
    }

    private void close() {
        openSlot = -1;
        menu = null;
    }

    private void choose(MenuItem item) {
        if (listener != null) {
            listener.handleCommand(item);
        }
    }
}
