package toolkit.ui.widgets;

import javax.microedition.lcdui.Canvas;

/**
 * A list of one-line rows from a ListModel over an inclusive index range, with a selected row, a
 * scroll bar when the rows do not fit, Up/Down to move and Fire to activate the row.
 */
public class ListView extends Container {
    /** True when the range holds no rows. */
    protected boolean empty = true;
    protected int paddingX, paddingY;
    /** Public: subclasses reach them through a ListView reference. */
    public int firstIndex, lastIndex;
    protected int topIndex, selectedIndex;
    protected int visibleRows;
    protected int contentWidth;
    protected int textIndent;
    /** Width of the scroll bar column now (0 when all rows fit). */
    protected int scrollBarWidth;
    /** Width the scroll bar takes when shown. */
    protected int scrollBarSize = 10;
    protected int cornerRadius;
    protected int selectionColor = 0x0000ff;
    protected int selectionBorderColor = 0x0000ff;
    protected int selectionTextColor = 0xffffff;
    protected int oddRowColor = 0xffffff;
    protected FontFace font;
    protected FontFace selectedFont;
    protected ListModel model;
    protected ListListener listener;
    public ScrollBar scrollBar;

    private boolean enabled = true;
    private boolean wrapAround;
    private int itemSpacing;
    private int itemPadding;

    public ListView(Container parent, int x, int y, int w, int h, ListListener listener, int mode, int flags) {
        super(parent, x, y, w, h);
        this.listener = listener;
        font = Monitor.getFont(14, false, false, false);
        selectedFont = font;
        scrollBar = new ScrollBar(this, 0, 0, 0, 0, 0, 0, 0, 1);
        placeScrollBar();
    }

    public void setModel(ListModel model) {
        this.model = model;
    }

    /** Shows the rows first..last (inclusive); last < first empties the list. */
    public void setRange(int first, int last) {
        empty = last < first;
        firstIndex = first;
        lastIndex = empty ? first : last;
        topIndex = first;
        if (selectedIndex < firstIndex || selectedIndex > lastIndex) {
            selectedIndex = firstIndex;
        }
        layoutItems();
        scrollToCursor();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        scrollToCursor();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    /** A disabled list passes every key on. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Up on the first row goes to the last one, and Down on the last to the first. */
    public void setWrapAround(boolean wrap) {
        wrapAround = wrap;
    }

    public ScrollBar getScrollBar() {
        return scrollBar;
    }

    public void setScrollBarWidth(int width) {
        scrollBarSize = width;
        placeScrollBar();
    }

    public void setFont(FontFace font) {
        this.font = font;
    }

    public void setSelectedFont(FontFace font) {
        selectedFont = font;
    }

    public void setPaddingLeft(int padding) {
        paddingX = padding;
    }

    public void setPaddingRight(int padding) {
        paddingX = padding;
    }

    /** Space between rows. */
    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
    }

    /** Space above and below the text of a row. */
    public void setItemPadding(int padding) {
        itemPadding = padding;
    }

    public void setSelectedBackgroundColor(int color) {
        selectionColor = color;
    }

    public void setSelectedBorderColor(int color) {
        selectionBorderColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectionTextColor = color;
    }

    public void setAlternateRowColor(int color) {
        oddRowColor = color;
    }

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        placeScrollBar();
    }

    private void placeScrollBar() {
        scrollBar.setBounds(width - scrollBarSize, 0, scrollBarSize, height);
    }

    private int rowHeight() {
        return Math.max(font.getHeight(), selectedFont.getHeight()) + 2 * itemPadding;
    }

    /** Works out the visible rows, the scroll bar and the content width after a change. */
    protected void layoutItems() {
        int step = rowHeight() + itemSpacing;
        visibleRows = Math.max(1, (height - 2 * paddingY + itemSpacing) / step);
        int count = empty ? 0 : lastIndex - firstIndex + 1;
        scrollBarWidth = count > visibleRows ? scrollBarSize : 0;
        contentWidth = width - 2 * paddingX - scrollBarWidth;
        scrollBar.setMinimum(firstIndex);
        scrollBar.setMaximum(firstIndex + count);
        scrollBar.setVisibleAmount(visibleRows);
    }

    /** Moves the top row so that the selected row is visible. */
    protected void scrollToCursor() {
        if (selectedIndex < topIndex) {
            topIndex = selectedIndex;
        } else if (selectedIndex >= topIndex + visibleRows) {
            topIndex = selectedIndex - visibleRows + 1;
        }
        if (topIndex < firstIndex) {
            topIndex = firstIndex;
        }
        scrollBar.setPosition(topIndex);
    }

    public boolean paint() {
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        if (empty || model == null) {
            return false;
        }
        int rh = rowHeight();
        int rowY = paddingY;
        for (int i = topIndex; i <= lastIndex && rowY < height; i++) {
            boolean selected = i == selectedIndex;
            FontFace f = selected ? selectedFont : font;
            if (selected) {
                graphics.setColor(selectionColor);
                graphics.fillRoundRect(paddingX, rowY, contentWidth, rh, cornerRadius, cornerRadius);
                graphics.setColor(selectionBorderColor);
                graphics.drawRoundRect(paddingX, rowY, contentWidth - 1, rh - 1, cornerRadius, cornerRadius);
                graphics.setColor(selectionTextColor);
            } else {
                if ((i % 2) != 0) {
                    graphics.setColor(oddRowColor);
                    graphics.fillRoundRect(paddingX, rowY, contentWidth, rh, cornerRadius, cornerRadius);
                }
                graphics.setColor(textColor);
            }
            graphics.setFont(f);
            String text = model.getItemText(i);
            graphics.drawString(text == null ? "" : text, paddingX + textIndent + 2, rowY + itemPadding + (rh - 2 * itemPadding - f.getHeight()) / 2);
            rowY += rh + itemSpacing;
        }
        if (borderColor != -1) {
            graphics.setColor(borderColor);
            graphics.drawRect(0, 0, width - 1, height - 1);
        }
        return scrollBarWidth != 0;
    }

    /** Up and Down move the selection, Fire activates the selected row. */
    public boolean keyPressed(int keyCode, int gameAction) {
        if (!enabled || empty) {
            return true;
        }
        switch (gameAction) {
            case Canvas.UP:
                if (selectedIndex > firstIndex) {
                    select(selectedIndex - 1);
                } else if (wrapAround) {
                    select(lastIndex);
                } else {
                    return true;
                }
                return false;
            case Canvas.DOWN:
                if (selectedIndex < lastIndex) {
                    select(selectedIndex + 1);
                } else if (wrapAround) {
                    select(firstIndex);
                } else {
                    return true;
                }
                return false;
            case Canvas.FIRE:
                listener.onItemActivated();
                return false;
            default:
                return true;
        }
    }

    public boolean keyRepeated(int keyCode, int gameAction) {
        if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            return keyPressed(keyCode, gameAction);
        }
        return true;
    }

    private void select(int index) {
        setSelectedIndex(index);
        listener.onSelectionChanged(index);
        repaint();
    }
}
