/*
 * Draws a list whose rows can differ in height, with wrapped text, colored odd rows and a rounded
 * border around the rows shown. Row heights are cached by index. setRange resets the range and
 * then calls layoutItems and scrollToCursor in that order. layoutItems measures from the last item
 * backwards to decide whether the scroll bar is needed and to set firstVisibleIndex and pageStart.
 * scrollToCursor uses those two values to choose topIndex and a pixel scrollOffset, and paint
 * subtracts that offset from the first row's y.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.ListListener;
import toolkit.ui.widgets.ListView;

public final class PagedListView extends ListView {
    private ListListener source;
    private int highlightColor = 12500670;
    private int itemPadding = 0;
    private boolean wrapText = true;
    /**
     * This pixel amount moves the first drawn row up. Only scrollToCursor sets it.
     */
    private int scrollOffset;
    /**
     * Once the cache holds this many heights, it is emptied before the next height is stored.
     */
    private int cacheLimit = 50;
    /**
     * This is the index, counting back from the end, at which the summed row heights first pass
     * half the view height.
     */
    private int firstVisibleIndex;
    // first index of the last page
    private int pageStart = 0;
    /**
     * Sets the smallest scroll thumb as a fraction of the height; for example, a height of 300
     * gives 60 pixels.
     */
    private double marginRatio = 0.2;
    private boolean selectionHidden = false;
    /**
     * -1 means even rows get no outline.
     */
    private int stripeColor = -1;
    private Hashtable measureCache = new Hashtable();

    public PagedListView(Container parent, int leftX, int top, int width, int height, ListListener source,
            int mode, int flags) {
        // The mode and flags arguments are not used; the superclass always gets 0 for both.
        super(parent, leftX, top, width, height, source, 0, 0);
        this.source = source;
    }

    public final boolean paint() {
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        // empty is set by setRange when it gets a negative count.
        if (empty) {
            return false;
        }
        int baseX = paddingX, baseY = paddingY;
        if (source == null) {
            return false;
        }
        int rowY = baseY - scrollOffset;
        int totalHeight = 0;
        int atStart = 0;
        int atEnd = 0;
        // Rows are drawn from topIndex through lastIndex inclusive, until one of the two height
        // checks below stops the loop.
        for (int k = 0; k <= lastIndex - topIndex; k++) {
            graphics.setFont(font);
            String text = model.getItemText(topIndex + k);
            int lineCount = graphics.countLines(text, contentWidth - textIndent - scrollBarWidth, wrapText);
            // A row is skipped once its top lies within half a line of the bottom or below it.
            // Example: with height 200 and a 16-pixel font, drawing stops once rowY is greater
            // than 192.
            if ((rowY + (((double)font.getHeight()) * 0.5)) > height) {
                break;
            }
            // These flags record whether the first or the last item was drawn, which decides the
            // shape of the border below.
            if (topIndex + k == 0) {
                atStart = 1;
            }
            if (topIndex + k == lastIndex) {
                atEnd = 1;
            }
            int lineHeight;
            int rowHeight;
            if (selectedIndex == topIndex + k && !selectionHidden) {
                // Height is line height times line count plus padding on both sides. Example: 3
                // lines of 14 pixels with padding 2 gives 46.
                rowHeight = (lineHeight = selectedFont.getHeight()) * lineCount + 2 * itemPadding;
                graphics.setFont(selectedFont);
                graphics.setColor(selectionColor);
                graphics.fillRoundRect(baseX, rowY, contentWidth, rowHeight, cornerRadius, cornerRadius);
                graphics.setColor(selectionBorderColor);
                graphics.drawRoundRect(baseX, rowY, contentWidth - 1, rowHeight - 1, cornerRadius, cornerRadius);
                graphics.setColor(selectionTextColor);
            } else {
                graphics.setFont(font);
                rowHeight = (lineHeight = font.getHeight()) * lineCount + 2 * itemPadding;
                // Odd indices get a filled background. Even rows get only an outline, and only
                // when stripeColor is set.
                if (((topIndex + k) % 2) != 0) {
                    graphics.setColor(this.oddRowColor);
                    graphics.fillRoundRect(baseX, rowY, contentWidth, rowHeight, cornerRadius, cornerRadius);
                } else if (stripeColor != -1) {
                    graphics.setColor(stripeColor);
                    graphics.drawThickRoundRect(baseX, rowY, contentWidth - 1, rowHeight - 1, cornerRadius, cornerRadius, 2);
                }
                graphics.setColor(textColor);
            }
            graphics.drawText(text, baseX + textIndent, rowY + itemPadding, contentWidth - textIndent - scrollBarWidth, lineHeight * lineCount, 2, true, lineCount);
            rowY += rowHeight;
            totalHeight += rowHeight;
            if (rowY > height) {
                break;
            }
        }
        // When the first item is drawn, the border starts at the first row's top. When the last
        // item is drawn, it ends near the last row. Otherwise the frame is extended past the view
        // edge by cornerRadius, so the rounded corners are drawn outside the view.
        if (borderColor != -1) {
            graphics.setColor(borderColor);
            // Subtracting the drawn height from the end y gives the top of the first drawn row,
            // which is paddingY minus scrollOffset.
            int gap = rowY - totalHeight;
            if (atStart != 0) {
                if (atEnd != 0) {
                    graphics.drawThickRoundRect(baseX, gap, contentWidth - 1, totalHeight, cornerRadius, cornerRadius, 2);
                } else {
                    graphics.drawThickRoundRect(baseX, gap, (contentWidth - 1), (height - gap) + cornerRadius, cornerRadius, cornerRadius, 2);
                }
            } else if (atEnd != 0) {
                graphics.drawThickRoundRect(baseX, gap - cornerRadius, contentWidth - 1, totalHeight + cornerRadius - gap + 2, cornerRadius, cornerRadius, 2);
            } else {
                graphics.drawThickRoundRect(baseX, gap - cornerRadius, contentWidth - 1, height + 2 * cornerRadius - gap, cornerRadius, cornerRadius, 2);
            }
        }
        // Returns whether the last layout reserved room for a scroll bar.
        return scrollBarWidth != 0;
    }

    protected final void layoutItems() {
        // Counts rows using the taller of the two fonts. Example: height 300, paddingY 5 and a
        // tallest font of 20 give 290 / 20 = 14 rows, and never fewer than 1.
        int max = Math.max(font.getHeight(), selectedFont.getHeight());
        visibleRows = (height - 2 * paddingY) / max;
        if (visibleRows <= 0) {
            visibleRows = 1;
        }
        // Cached heights depend on the text width, and this layout may change it, so the cache is
        // emptied.
        if (measureCache != null) {
            measureCache.clear();
        }
        ListView self = this;
        self.scrollBar.setMinimum(self.firstIndex);
        self.scrollBar.setMaximum(self.lastIndex);
        // Every layout moves the selection back to 0 and starts measuring without a scroll bar.
        selectedIndex = 0;
        scrollBarWidth = 0;
        self.scrollBar.setVisibleAmount(visibleRows);
        self.scrollBar.setMinThumbSize((int)(height * marginRatio));
        // contentWidth leaves the scroll bar out. measureItemHeight and paint subtract
        // scrollBarWidth on their own when they work out the text width.
        contentWidth = width - 2 * paddingX - scrollBarWidth;
        updateScrollPosition();
        firstVisibleIndex = 0;
        pageStart = 0;
        if (lastIndex == firstIndex) {
            return;
        }
        int total = 0;
        int found = 0;
        // measure from the end; once the items overflow, redo with the scroll bar shown
        for (int idx = lastIndex; idx >= 0; idx--) {
            total += measureItemHeight(idx);
            // If the running total goes negative, as int overflow would make it, measuring stops
            // with the last item as firstVisibleIndex and no last page.
            if (found == 0 && total < 0) {
                firstVisibleIndex = lastIndex;
                pageStart = 0;
                return;
            }
            // Example: rows 40 pixels tall in a 200-pixel view give totals 40, 80, 120, so
            // firstVisibleIndex becomes lastIndex - 2.
            if (found == 0 && total > height / 2) {
                firstVisibleIndex = idx;
                found = 1;
            }
            // The first overflow turns the scroll bar on, empties the cache (narrower text can
            // wrap into more lines) and starts again from lastIndex. An overflow with the bar
            // already on sets pageStart to the first item of the last full page. Example: 60-pixel
            // rows, height 200, lastIndex 9 reach 240 at index 6, so pageStart is 7.
            if (total >= height) {
                if (scrollBarWidth == scrollBarSize) {
                    pageStart = idx + 1;
                    return;
                }
                pageStart = 0;
                firstVisibleIndex = 0;
                total = 0;
                found = 0;
                scrollBarWidth = scrollBarSize;
                idx = lastIndex + 1;
                measureCache.clear();
            }
        }
    }

    /**
     * Scales topIndex so that reaching pageStart puts the scroll bar at lastIndex. Example:
     * topIndex 3, lastIndex 9 and pageStart 6 give 27 / 6 = 4. A pageStart of 0 pins the bar to 0
     * and avoids dividing by zero.
     */
    private void updateScrollPosition() {
        if (pageStart == 0) {
            scrollBar.setPosition(0);
            return;
        }
        scrollBar.setPosition( (topIndex * lastIndex) / pageStart);
    }

    protected final void scrollToCursor() {
        // Nothing scrolls when there is one item, no scroll bar or no text width; topIndex then
        // stays as it is.
        if (lastIndex == firstIndex) {
            return;
        }
        if (scrollBarWidth == 0) {
            return;
        }
        if (contentWidth <= 0) {
            return;
        }
        scrollOffset = 0;
        if (selectedIndex > topIndex + visibleRows) {
            topIndex = selectedIndex;
        }
        int cursorHeight;
        // An item taller than the view is simply put at the top.
        if ((cursorHeight = measureItemHeight(selectedIndex)) > height) {
            topIndex = selectedIndex;
            updateScrollPosition();
            return;
        }
        // A cursor past firstVisibleIndex lies on the bottom page, so the view jumps to pageStart.
        if (selectedIndex > firstVisibleIndex) {
            topIndex = pageStart;
            updateScrollPosition();
            return;
        }
        topIndex = 0;
        int acc = 0;
        // walk back from the cursor until it lands around the middle of the view
        for (int idx = selectedIndex - 1; idx >= firstIndex; idx--) {
            if ((acc += measureItemHeight(idx)) <= height / 2) {
                if (cursorHeight + acc >= height / 2) {
                    topIndex = idx;
                    break;
                }
            }
            int steps = 0;
            // When the sum passes half the height, it is reduced one normal row height at a time,
            // and that many rows' worth of pixels goes into scrollOffset. Example: height 200,
            // cursor 30, sum 130 and row height 20 give 130, 110, 90, so there are 2 steps and an
            // offset of 40.
            if (acc > height / 2) {
                while (true) {
                    if (acc <= height / 2) {
                        if (cursorHeight + acc >= height / 2) {
                            break;
                        }
                    }
                    steps++;
                    acc -= font.getHeight() + 2 * itemPadding;
                }
                scrollOffset = steps * (font.getHeight() + 2 * itemPadding);
                topIndex = idx;
                updateScrollPosition();
                return;
            }
            // If the walk reaches the first item, the view starts at the top.
            if (idx == firstIndex) {
                topIndex = 0;
                break;
            }
        }
        updateScrollPosition();
    }

    public final void setRange(int index, int count) {
        // A negative count marks the list empty, and paint then draws only the background.
        if (0 > count) {
            topIndex = 0;
            firstIndex = 0;
            lastIndex = 0;
            empty = true;
            return;
        }
        empty = false;
        topIndex = 0;
        // The range is inclusive, so a count of 5 means indices 0 through 5.
        lastIndex = count;
        firstIndex = 0;
        // Layout must come first, because scrollToCursor reads firstVisibleIndex and pageStart
        // from it.
        layoutItems();
        scrollToCursor();
    }

    public final boolean keyPressed(int keyCode, int gameAction) {
        switch (gameAction) {
            // UP on the first item or DOWN on the last returns true and changes nothing. Otherwise
            // the selection moves by one, the listener is told, the view repaints and false is
            // returned.
            case Canvas.UP:
                int current;
                if ((current = getSelectedIndex()) == getFirstIndex()) {
                    return true;
                }
                if (source != null) {
                    int previous = current - 1;
                    setSelectedIndex(previous);
                    if (listener != null) {
                        listener.onSelectionChanged(previous);
                    }
                } else {
                    setSelectedIndex(current - 1);
                    if (listener != null) {
                        listener.onSelectionChanged(current - 1);
                    }
                }
                repaint();
                return false;
            case Canvas.DOWN:
                int next;
                if ((next = getSelectedIndex()) == getLastIndex()) {
                    return true;
                }
                if (source != null) {
                    next += 1;
                    setSelectedIndex(next);
                    if (listener != null) {
                        listener.onSelectionChanged(next);
                    }
                } else {
                    setSelectedIndex(next + 1);
                    if (listener != null) {
                        listener.onSelectionChanged(next + 1);
                    }
                }
                repaint();
                return false;
            default:
                return super.keyPressed(keyCode, gameAction);
        }
    }

    public final void setSelectedIndex(int index) {
        ListListener current = source;
        super.setSelectedIndex(index);
    }

    /**
     * Returns the cached height if there is one. Otherwise it counts wrapped lines in the normal
     * font at the current text width. A missing model or text gives 0, which is not cached.
     */
    private int measureItemHeight(int index) {
        int lineHeight = font.getHeight();
        Integer key = new Integer(index);
        graphics.setFont(font);
        if ((measureCache != null) && (measureCache.containsKey(key))) {
            return ((Integer)measureCache.get(key)).intValue();
        }
        if (model == null) {
            return 0;
        }
        String text;
        if ((text = model.getItemText(index)) == null) {
            return 0;
        }
        int height = lineHeight * graphics.countLines(text, contentWidth - textIndent - scrollBarWidth, wrapText) + 2 * itemPadding;
        if (measureCache != null) {
            // When the cache holds cacheLimit entries, it is emptied completely rather than
            // dropping single entries.
            if (measureCache.size() == this.cacheLimit) {
                measureCache.clear();
            }
            measureCache.put(key, new Integer(height));
        }
        return height;
    }

    public final void setSelectionHidden(boolean hidden) {
        selectionHidden = hidden;
    }

    public final void setPadding(int padding) {
        this.itemPadding = padding;
    }
}
