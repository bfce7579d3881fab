/*
 * Lays out a MarkupBuilder's text runs (TextLine items) into wrapped line groups (LineGroup),
 * paints the visible part at a vertical scroll offset and draws a dotted box around the current
 * selectable run. setDocument prepares the document, runs layoutLines and then alignLines, and
 * places the cursor on a selectable run; setBounds repeats the layout for a new size. The
 * navigation methods change cursor, firstLine and scrollY and set dirty, and paint uses these
 * fields to redraw. The cursor listener gets onResult after each move and onMessage with the run's
 * link on fire. Layout and navigation state is guarded by this object's monitor, and the listener
 * by lock.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import toolkit.ui.flow.Navigator;
import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.FontFace;
import toolkit.ui.widgets.Monitor;
import toolkit.ui.widgets.GraphicsContext;
import toolkit.ui.widgets.ScrollBar;
import toolkit.ui.widgets.Panel;

final class TextLayoutView extends Panel {

    private final static int PADDING = 2;
    
    private MarkupBuilder document;
    /**
     * Each LineGroup covers items first..last inclusive and has top, ascent and descent; rebuilt
     * by layoutLines.
     */
    private Vector lines = new Vector();
    /**
     * Index in document.items of the first run of the highlighted item.
     */
    private int cursor;
    /**
     * Index of the topmost visible group; setFirstLine and scrollToLine set scrollY to its top.
     */
    private int firstLine;
    private int viewHeight;
    private int totalHeight;
    /**
     * Usable text width: view width minus the scroll bar and PADDING on both sides, e.g.
     * 240-10-4=226.
     */
    private int lineWidth;
    private int scrollY = 0;
    
    private boolean scrollBarVisible;
    private boolean highlightCursor;
    private int scrollBarWidth = 10;
    /**
     * Set whenever scrolling changes; when an offscreen canvas is used, paint redraws it only
     * while this is set.
     */
    private boolean dirty;
    private int backgroundColor = 0xffffff;
    private int highlightColor = 0x0000ff;
    private int textColor = 0x0000ff;
    private ScrollBar scrollBar;
    private GraphicsContext canvas;
    private Image background = null;
    private CursorListener cursorListener = null;
    /**
     * Guards cursorListener apart from the monitor that guards layout and navigation state.
     */
    private final Object lock = new Object();
    
    public TextLayoutView(Navigator display, Container parent, int x, int y, int w, int h, CursorListener listener, Image image) {
        super(parent, x, y, w, h);

        scrollBar = new ScrollBar(this, w - scrollBarWidth, 0, scrollBarWidth, h - 1, 10, 0, 0, 1);
        lineWidth = w - scrollBarWidth - 2*PADDING;
        viewHeight = h;
        cursorListener = listener;

    }
    
    private void paintLines(GraphicsContext g)
    {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width, height);
        
        // Starts at firstLine, stops at the first group starting below the view and skips groups
        // wholly above scrollY.
        for (int i = firstLine, n = lines.size(); i < n; i++) {
            LineGroup lg = (LineGroup)lines.elementAt(i);
            if (lg.top - scrollY >= viewHeight) break;
            if (lg.top + lg.descent + lg.ascent < scrollY) continue;

            TextLine tl = (TextLine)document.items.elementAt(lg.first);
            
            // Lines starting with a run of kind 3 or 7 get a filled background
            if (tl.kind == 3 || tl.kind == 7) {
                g.setColor(textColor);
                g.fillRect(0, lg.top - scrollY, scrollBarVisible ? lineWidth : width, lg.ascent + lg.descent);
            }
            
            for (int x = lg.first; x <= lg.last; x++) {
                TextLine line = (TextLine)document.items.elementAt(x);
                g.setColor(line.color);
                g.setFont(line.font);
                g.drawString(line.text, line.left + PADDING, line.top - scrollY);
                
                // The underline is drawn lg.ascent+1 below the run's top, using the group's ascent
                // so that runs on one line share the same underline height.
                if (line.underlined) {
                    TextLine next_tl;
                    if (line.script != 0 && x < document.items.size() - 1 &&
                        (next_tl = (TextLine)document.items.elementAt(x + 1)).underlined) {
                        // Shifted run followed by an underlined run: underline at the next run's position
                        g.drawLine(line.left + PADDING, next_tl.top - scrollY + lg.ascent + 1,
                            line.left + PADDING + next_tl.width, next_tl.top - scrollY + lg.ascent + 1);
                    } else {
                        g.drawLine(line.left + PADDING, line.top - scrollY + lg.ascent + 1,
                            line.left + PADDING + line.width, line.top - scrollY + lg.ascent + 1);
                    }
                }
            }
        }
    }
    
    public final synchronized boolean paint()
    {
        // Returns false, meaning no scroll bar was positioned, when there is no document or no
        // scroll bar.
        if (document == null) return false;
        
        // With a canvas, lines are redrawn into it only when dirty and the image is then copied;
        // without one, lines are drawn each time.
        if (canvas != null) {
            if (dirty) {
                paintLines(canvas);
                dirty = false;
            }
            graphics.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
        } else {
            paintLines(graphics);
        }
        
        // Highlight cursor
        if (highlightCursor)
        {
            TextLine tl = (TextLine)document.items.elementAt(cursor);
            byte type = tl.kind;
            int x = tl.left + PADDING;
            int y = tl.top - scrollY;
            int cursorWidth = tl.width;
            int h = tl.font.getHeight();
            int li = findLineIndex(cursor);
            LineGroup lg = (LineGroup)lines.elementAt(li);
            // The box grows over the following runs of the same kind in the same group, so an item
            // split over several runs is boxed as one.
            for (int i = cursor + 1; i <= lg.last; i++) {
                TextLine part = (TextLine)document.items.elementAt(i);
                if (type != part.kind)
                    break;
                    
                cursorWidth += part.width;
            }
            graphics.setColor(highlightColor);
            graphics.setStrokeStyle(Graphics.DOTTED);
            // One pixel of margin on each side and height font height+1.
            graphics.drawRect(x - 1, y, cursorWidth + 2, h + 1);
            graphics.setStrokeStyle(Graphics.SOLID);
        }
        
        if (!scrollBarVisible) return false;
        
        // Draw scroll bar
        scrollBar.setPosition(scrollY);
        
        return true;
    }
    
    /**
     * True when every run in the group is of kind 5 or 7; layoutLines folds such groups into the
     * previous group instead of keeping them as lines.
     */
    private boolean isSpecialLine(LineGroup lg) {
        TextLine line;
        for (int i = lg.first; i <= lg.last; i++) {
            line = (TextLine)document.items.elementAt(i);
            if (line.kind != 5 &&
                line.kind != 7) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Extends the last group to cover lg's runs; with no group yet, those runs stay outside every
     * group and findLineIndex returns -1 for them.
     */
    private void mergeIntoLastLine(LineGroup lg) {
        if (lines.size() > 0) {
            LineGroup lastLine = (LineGroup)lines.elementAt(lines.size() - 1);
            lastLine.last = lg.last;
        }
    }
    
    private void layoutLines() {
        final int apr = document.items.size();
        final int maxWidth = lineWidth;
        short ascent = 0;
        short descent = 0;
        int x = 0;
        LineGroup lg = null;
        TextLine line = null, next_line = null;
        
        // setup fonts
        for (int i = 0; i < apr; i++) {
            line = (TextLine)document.items.elementAt(i);
            if (line.font == null) {
                int fontSize = 0;
                
                // Size 0 uses the default size, 1 the large size and 2 the small size; any other
                // value leaves fontSize at 0.
                if (line.size == 0) {
                    fontSize += SlovoEd.fontSize;
                } else if (line.size == 1) {
                    fontSize += SlovoEd.largeTextSize;
                } else if (line.size == 2) {
                    fontSize += SlovoEd.smallTextSize;
                }
                
                // Scripts other than 0 and 3 use half the size, e.g. 16 becomes 8.
                if (line.script != 0 && line.script != 3) {
                    fontSize >>= 1;
                }
                
                line.font = Monitor.getFont(fontSize, line.bold, line.italic, line.kind == 2);
            }
            // Widths are measured again on every layout, which also resets any widening added by
            // an earlier pass.
            line.width = (short)line.font.stringWidth(line.text);
        }
        
        // split lines
        for (int i = 0; i < document.items.size(); i++) {
            line = (TextLine)document.items.elementAt(i);
            // A run of one character is never split, even when wider than the line.
            if (line.text.length() == 1 || line.width <= maxWidth) {
                continue;
            }
            TextLine next = new TextLine(line);
            next.font = line.font;
            // Drops one trailing character at a time until the run fits or one character is left;
            // the rest goes into a copy inserted after it, which this loop then checks in turn, so
            // a long run can be cut into several runs.
            while (line.text.length() != 1) {
                x = (short)line.font.widthWithoutLastChar(line.text, line.width);
                line.text = line.text.substring(0, line.text.length() - 1);
                line.width = (short)x;
                if (x <= maxWidth) {
                    break;
                }
            }
            next.text = next.text.substring(line.text.length());
            next.width = (short)next.font.stringWidth(next.text);
            document.items.insertElementAt(next, i + 1);
        }
        
        // widen a run followed by a run of the same kind when both fonts are italic
        line = null;
        // Adds the width of the last character to a run when it and the next run are both italic,
        // of the same kind and non-empty.
        for (int i = 0; i < document.items.size() - 1; i++) {
            line = (TextLine)document.items.elementAt(i);
            if (i + 1 < document.items.size()) {
                next_line = (TextLine)document.items.elementAt(i+1);
            }
            if (!line.font.isItalic() || next_line == null || !next_line.font.isItalic() || line.kind !=
                next_line.kind || line.text.length() <= 0 || next_line.text.length() <=
                0) {
                continue;
            }
            x = line.font.charWidth(line.text.charAt(line.text.length() - 1));
            line.width += x;
        }
        
        // layout lines
        int counter = 0;
        boolean breaker = true;
        lines.removeAllElements();
        lg = null;
        while (counter < document.items.size()) {
            line = (TextLine)document.items.elementAt(counter);
            
            // breaker starts true so the first run opens a group; the first run of each group is
            // marked newParagraph, which the cursor methods and getCurrentText treat as an item
            // boundary.
            if (breaker || line.newParagraph) { // new line or new paragraph
            
                line.newParagraph = true;
            
                // start a new line
                breaker = false;
                line.left = 0;
                // Closes the previous group at the run before this one and sets the new group's
                // top to the bottom of the last kept group.
                if (lg != null) {
                    lg.last = counter - 1;
                    if (!isSpecialLine(lg)) {
                        lines.addElement(lg);
                    } else {
                        mergeIntoLastLine(lg);
                    }
                }
                lg = new LineGroup();
                lg.first = counter;
                lg.descent = lg.ascent = lg.top = 0;
                if (lines.size() > 0) {
                    LineGroup previous = (LineGroup)lines.elementAt(lines.size() - 1);
                    lg.top = previous.top + previous.descent + previous.ascent;
                }
            }
            ascent = (short)line.font.getAscent();
            descent = (short)line.font.getDescent();
            
            // Shifted runs take their ascent and descent from the preceding run's font, or the
            // default font for the first run. Example: previous height 16, descent 4, own height
            // 8; script 2 gives ascent 8-4+8=12 and descent 4-8=-4.
            if (line.script != 0) {
                FontFace fnt = null;
                if (counter > 0) {
                    fnt = ((TextLine)document.items.elementAt(counter - 1)).font;
                } else {
                    fnt = Monitor.getFont(SlovoEd.fontSize, false, false, false);
                }
                if (line.script == 2) {
                    ascent = (short)(fnt.getHeight() / 2 - fnt.getDescent() + line.font.getHeight());
                    descent = (short)(fnt.getDescent() - fnt.getHeight() / 2);
                } else {
                    descent = (short)(line.font.getHeight() - (fnt.getHeight() / 2 - fnt.getDescent()));
                    ascent = (short)(fnt.getHeight() / 2 - fnt.getDescent());
                }
            }
            
            // The first run of a group skips the width check, so a run wider than the line still
            // gets placed and the loop moves on.
            if (!line.newParagraph) { // continues the current line
                line.left = (short)((TextLine)document.items.elementAt(counter - 1)).left;
                line.left += ((TextLine)document.items.elementAt(counter - 1)).width;
                // A run that reaches lineWidth starts the next group; counter is not advanced, so
                // the same run is processed again as a group start.
                if (line.left + line.width >= lineWidth) {
                    // need to break line
                    
                    if (line.keepWithPrevious) {
                        // This word may not start a line:
                        // move back to the nearest word that may
                        int orig = counter;
                        boolean ok = false;
                        // Walks back while at least one run stays in the current group; if a run
                        // that may start a line is found, the new group begins at it, otherwise
                        // the break stays at the original run.
                        while (counter - lg.first > 1) {
                            counter--;
                            TextLine l2 = (TextLine)document.items.elementAt(counter);
                            if (!l2.keepWithPrevious) {
                                ok = true;
                                break;
                            }
                        }
                        if (!ok) {
                            counter = orig;
                        }
                    }
                    
                    breaker = true; // line breaker
                    continue; // reallocate line
                }
            }
            
            // Runs of kind 5 and 7 do not raise the group's ascent or descent.
            if (line.kind != 5
                && line.kind != 7) {
                if (ascent > lg.ascent) {
                    lg.ascent = ascent;
                }
                if (descent > lg.descent) {
                    lg.descent = descent;
                }
            }
            counter++;
        }
        
        // An empty document stops here, before any group is closed or heights are computed.
        if (counter == 0) return;
        
        // close the last line and compute vertical positions
        if (lg != null) {
            lg.last = counter - 1;
            if (!isSpecialLine(lg)) {
                lines.addElement(lg);
            } else {
                mergeIntoLastLine(lg);
            }
        }
        
        // totalHeight sums every kept group's ascent plus descent.
        totalHeight = 0;
        for (int i = 0; i < lines.size(); i++) {
            LineGroup group = (LineGroup)lines.elementAt(i);
            totalHeight += group.ascent + group.descent;
            for (int n = group.first; n <= group.last; n++) {
                line = (TextLine)document.items.elementAt(n);
                int offset = 0;
                // A run's top is group.top + group.ascent - offset; with offset equal to the font
                // ascent, an unshifted run's baseline sits on the group's baseline.
                if (line.script == 0) {
                    offset = line.font.getAscent();
                } else {
                    TextLine phrase = null;
                    FontFace fnt = null;
                    byte type = 0;
                    if (n > 0) {
                        fnt = ((TextLine)document.items.elementAt(n - 1)).font;
                        type = ((TextLine)document.items.elementAt(n - 1)).script;
                    } else {
                        fnt = Monitor.getFont(SlovoEd.fontSize, false, false, false);
                        type = 0;
                    }
                    // Script 3 is placed from the previous run's font and moved 3 pixels right.
                    if (line.script == 3) {
                        offset = fnt.getAscent() - fnt.getDescent() + fnt.getHeight() / 4;
                        line.left += 3;
                    } else {
                        if (line.script == 2) {
                            // After a run of consecutive script 2 runs, the offset uses the font
                            // of the nearest earlier run with a different script; the previous
                            // run's font is used when none is found.
                            if (type == 2) {
                                for (int k = n - 1; k >= 0; k--) {
                                    phrase = (TextLine)document.items.elementAt(k);
                                    if (phrase.script != type) {
                                        offset = phrase.font.getHeight() / 2 - phrase.font.getDescent() + line.font.getHeight();
                                        break;
                                    }
                                }
                                if (offset == 0) {
                                    offset = fnt.getHeight() / 2 - fnt.getDescent() + line.font.getHeight();
                                }
                            } else {
                                offset = fnt.getHeight() / 2 - fnt.getDescent() + line.font.getHeight();
                            }
                        } else {
                            if (type == 3) {
                                for (int k = n - 1; k >= 0; k--) {
                                    phrase = (TextLine)document.items.elementAt(k);
                                    if (phrase.script != type) {
                                        offset = phrase.font.getHeight() / 2 - phrase.font.getDescent() + line.font.getHeight();
                                        break;
                                    }
                                }
                                if (offset == 0) {
                                    offset = fnt.getHeight() / 2 - fnt.getDescent() + line.font.getHeight();
                                }
                            } else {
                                offset = fnt.getHeight() / 2 - fnt.getDescent();
                            }
                        }
                    }
                }
                line.top = group.top + group.ascent - offset;
            }
        }
        
        // The scroll bar is shown only when content exceeds the view, e.g. total 500 and view 280
        // give range 0..500 with 280 visible.
        if (totalHeight <= viewHeight) {
            scrollBarVisible = false;
        } else {
            scrollBar.setMinimum(0);
            scrollBar.setMaximum(totalHeight);
            scrollBar.setVisibleAmount(viewHeight);
            scrollBarVisible = true;
        }
    }
    
    public final void setDocument(MarkupBuilder d) {
        synchronized (this) {
            document = d;
            // A null document empties the lines and returns before the listener is notified.
            if (d == null) {
                lines.removeAllElements();
                return;
            }
            // The builder's preparation calls run before layout, which reads document.items.
            d.flushBlocks();
            d.removeJoiners();
            d.applySpacing();
            d.onFinish();
            cursor = 0;
            firstLine = 0;
            layoutLines();
            alignLines();
            scrollY = 0;
            dirty = true;
            // moveToNextItem starts past item 0 and may scroll down to reach a selectable run;
            // pageUpFully is then repeated until it fails, scrolling back to the top and moving
            // the cursor to earlier selectable runs that pageUp finds.
            highlightCursor = moveToNextItem();
            if (highlightCursor) {
                while (pageUpFully());
            }
        }
        notifyCursorListener();
    }
    
    private void alignLines() {
        TextLine tl;
        LineGroup lg;
        for (int i = 0; i < lines.size(); i++) {
            lg = (LineGroup)lines.elementAt(i);
            tl = (TextLine)document.items.elementAt(lg.first);
            // A group is centred when its first run is centred. Example: lineWidth 226 and runs
            // totalling 100 shift every run by 63.
            if (tl.centered) {
                int width = tl.width;
                for (int x = lg.first + 1; x <= lg.last; x++) {
                    width += ((TextLine)document.items.elementAt(x)).width;
                }
                width = (lineWidth - width) / 2;
                for (int x = lg.first; x <= lg.last; x++) {
                    ((TextLine)document.items.elementAt(x)).left += width;
                }
            }
        }
    }
   
    private synchronized boolean moveToNextItem() {
        int apr, index;
        byte type;
        int prev = cursor;
        LineGroup lg;
        TextLine tl;
        
        apr = document.items.size();
        tl = (TextLine)document.items.elementAt(cursor);
        type = tl.kind;

        // First skips the rest of the current item: following runs of the same kind up to a new
        // paragraph.
        cursor++;
        while (cursor < apr) {
            tl = (TextLine)document.items.elementAt(cursor);
            if (tl.newParagraph || type != tl.kind) {
                break;
            }
            cursor++;
        }

        // At the end of the document the cursor is restored and false is returned.
        if (cursor >= apr) {
            cursor = prev;
            return false;
        }

        // skip forward to the next run of kind 0 or 1
        while (cursor < apr - 1 && tl.kind != 0 && tl.kind != 1) {
            cursor++;
            tl = (TextLine)document.items.elementAt(cursor);
        }
        if (tl.kind != 0 && tl.kind != 1) {
            cursor = prev;
            return false;
        }
        
        index = findLineIndex(cursor);
        lg = (LineGroup)lines.elementAt(index);
        // When the target group's bottom is at or past the view's bottom, or above the top, the
        // view scrolls so that group is first, then clampToBottom removes empty space below the
        // content.
        if (lg.top - scrollY + lg.descent + lg.ascent >= viewHeight ||
            (lg.top - scrollY + lg.descent + lg.ascent < 0)) {
            setFirstLine(index);
            clampToBottom();
        }
        
        return true;
    }
    
    // Scrolls back when the lines from the first visible one to the end don't fill the view
    private synchronized void clampToBottom() {
        int sy = 0;
        for (int k = firstLine; k < lines.size(); k++) {
            LineGroup line = (LineGroup)lines.elementAt(k);
            sy += line.ascent + line.descent;
        }
        // Too little content below firstLine to fill the view: scrollToLine makes the last group
        // the bottom one.
        if (sy < height - 1) {
            scrollToLine(lines.size() - 1);
        }
    }
    
    private synchronized boolean moveToPreviousItem() {
        if (cursor == 0) return false;

        TextLine tl;
        byte type;
        int index;
        int prev = cursor;
        
        // Steps back to the nearest run of kind 0 or 1, then back over earlier runs of the same
        // kind to reach the item's first run, stopping at a new paragraph.
        cursor--;
        tl = (TextLine)document.items.elementAt(cursor);
        while (cursor > 0) {
            if (tl.kind == 0 || tl.kind == 1) {
                break;
            }
            cursor--;
            tl = (TextLine)document.items.elementAt(cursor);
        }
        if (tl.kind != 0 && tl.kind != 1) {
            cursor = prev;
            return false;
        }
        type = tl.kind;
        index = cursor - 1;
        while (index > 0 && !tl.newParagraph) {
            TextLine before = (TextLine)document.items.elementAt(index);
            if (before.kind != type) break;
            tl = before;
            cursor--;
            index--;
        }

        index = findLineIndex(cursor);

        LineGroup lg = (LineGroup)lines.elementAt(index);
        // The view scrolls only when the group's top is above the view or at or below its bottom.
        if (lg.top - scrollY < 0 || lg.top - scrollY >= viewHeight) {
            scrollToLine(index);
        }
        
        return true;
    }

    private synchronized boolean pageDown()
    {
        int y;
        LineGroup lg;
        
        int lastVisible = lastVisibleLine();
        
        // check for a link on the following lines
        y = findLineIndex(cursor);
        if (y < lines.size() - 1) {
            lg = (LineGroup)lines.elementAt(y);
            int origCursor = cursor;
            cursor = lg.last;
            if (moveToNextItem()) {
                // When the view scrolled more than one page, it is reset to start just after the
                // previously last visible group.
                if (firstLine > lastVisible + 1) {
                    setFirstLine(lastVisible + 1);
                }
                y = findLineIndex(cursor);
                // The cursor moves only when the new item's line is visible; otherwise it goes
                // back, but true is still returned because the view scrolled.
                if (y > lastVisibleLine()) {
                    cursor = origCursor;
                }
                return true;
            }

            cursor = origCursor;
        }
        
        // With no item to move to, the view moves one page down.
        if (lastVisible < lines.size() - 1) {

            setFirstLine(lastVisible + 1);
            clampToBottom();
            return true;
        }
        
        return false;
    }
    
    private synchronized boolean pageUp()
    {
        int y;
        LineGroup lg;
        TextLine line;
        int first = firstLine;
        
        // check for a link on the preceding lines
        y = findLineIndex(cursor);
        if (y > 0) {
            lg = (LineGroup)lines.elementAt(y);
            int origCursor = cursor;
            cursor = lg.first;
            if (moveToPreviousItem()) {
                y = findLineIndex(cursor);
                lg = (LineGroup)lines.elementAt(y);
                // Puts the cursor on the lowest-index run of kind 0 or 1 in the found item's line.
                for (int k = cursor; k >= lg.first; k--) {
                    line = (TextLine)document.items.elementAt(k);
                    if (line.kind == 0 || line.kind == 1) {
                        cursor = k;
                    }
                }
                // If the view jumped more than a page up, it is set so the line above the old
                // first line is the bottom one.
                if (lastVisibleLine() < first - 1) {
                    scrollToLine(first - 1);
                }
                // If the found item's line is above the view, the cursor is restored and only the
                // scroll remains.
                if (y < firstLine) {
                    cursor = origCursor;
                }
                return true;
            }

            cursor = origCursor;
        }
        
        if (first > 0) {
            scrollToLine(first - 1);
            return true;
        }
        
        return false;
    }
    
    private synchronized boolean pageDownFully()
    {
        int prev = lastVisibleLine();
        boolean exec = false;
        
        // Repeats pageDown until the old last visible group has scrolled to the top or no movement
        // is possible.
        while (pageDown()) {
            exec = true;
            if (firstLine >= prev) break;
        }
        
        return exec;
    }
    
    private synchronized boolean pageUpFully()
    {
        int prev = firstLine;
        boolean exec = false;
        
        // Repeats pageUp until the old first visible group is at or above the bottom, or no
        // movement is possible.
        while (pageUp()) {
            exec = true;
            if (lastVisibleLine() <= prev) break;
        }
        
        return exec;
    }
    
    private void notifyCursorListener() {
        synchronized (lock) {
            if (cursorListener == null) return;
            TextLine tl = (TextLine)document.items.elementAt(cursor);
            int li = findLineIndex(cursor);
            boolean visible = false;
            // The listener gets true only when highlighting is on and the cursor's group lies
            // between firstLine and lastVisibleLine.
            if (highlightCursor && li >= firstLine && li <= lastVisibleLine()) {
                visible = true;
            }
            boolean inside = visible;
            cursorListener.onResult(inside, tl.link);
        }
    }
    
    /**
     * Returns false when the key was consumed and true to pass it on. Fire is always consumed,
     * and it sends the link only when the cursor's line is visible.
     */
    public final boolean keyPressed(int keyCode, int gameCode)
    {
        switch (gameCode) {
            case Canvas.UP:
                if (pageUp()) {
                    repaint();
                    notifyCursorListener();
                    return false;
                }
                break;
            case Canvas.LEFT:
                if (moveToPreviousItem()) {
                    repaint();
                    notifyCursorListener();
                    return false;
                }
                break;
            case Canvas.RIGHT:
                if (moveToNextItem()) {
                    repaint();
                    notifyCursorListener();
                    return false;
                }
                break;
            case Canvas.DOWN:
                if (pageDown()) {
                    repaint();
                    notifyCursorListener();
                    return false;
                }
                break;
            case Canvas.FIRE:
                if (highlightCursor) {
                    synchronized (lock) {
                        if (cursorListener != null) {
                            int li = findLineIndex(cursor);
                            if (firstLine <= li && li <= lastVisibleLine()) {
                                TextLine tl = (TextLine)document.items.elementAt(cursor);
                                cursorListener.onMessage(tl.link);
                            }
                        }
                    }
                }
                return false;
        }
        // Checked only when the game action above was not consumed: number key 3 pages up fully
        // and 9 pages down fully.
        switch (keyCode) {
            case Canvas.KEY_NUM3:
                if (pageUpFully()) {
                    repaint();
                    notifyCursorListener();
                    return false;
                }
                break;
            case Canvas.KEY_NUM9:
                if (pageDownFully()) {
                    repaint();
                    notifyCursorListener();
                    return false;
                }
                break;
        }
        
        return true; // true - key not consumed here
    }
    
    public final boolean keyRepeated(int keyCode, int gameAction) {
        // Repeats take the same path, so holding a key keeps moving.
        return keyPressed(keyCode, gameAction);
    }
    
    /**
     * Linear search over the groups; returns -1 when the run belongs to no group.
     */
    private int findLineIndex(int status) {
        LineGroup line;
        for (int i = 0; i < lines.size(); i++) {
            line = (LineGroup)lines.elementAt(i);
            if (line.first <= status && line.last >= status) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks back from index, adding heights until the view is filled, then steps forward one if
     * that overshoots, so index becomes the bottom fully shown group. Example: view 280, groups of
     * 30, index 30: h reaches 300 at 21, so firstLine is 22 and groups 22..30 take 270.
     */
    private synchronized void scrollToLine(int index)
    {
        int h;
        LineGroup li = (LineGroup)lines.elementAt(index);
        h = li.ascent + li.descent;
        while (h < viewHeight && index > 0) {
            index--;
            li = (LineGroup)lines.elementAt(index);
            h += li.ascent + li.descent;
        }
        if (h > viewHeight) {
            index++;
            li = (LineGroup)lines.elementAt(index);
        }
        firstLine = index;
        scrollY = li.top;
        dirty = true;
    }
    
    /**
     * Does not clamp, so space can stay empty below the content; callers follow it with
     * clampToBottom where that matters.
     */
    private synchronized void setFirstLine(int index)
    {
        LineGroup li = (LineGroup)lines.elementAt(index);
        firstLine = index;
        scrollY = li.top;
        dirty = true;
    }
    
    /**
     * Last group whose bottom is within viewHeight; returns firstLine even when that group does
     * not fit.
     */
    private synchronized int lastVisibleLine() {
        int succ = firstLine;
        LineGroup line;
        for (int k = succ; k < lines.size(); k++) {
            line = (LineGroup)lines.elementAt(k);
            if (line.top - scrollY + line.descent + line.ascent > viewHeight) break;
            succ = k;
        }
        return succ;
    }

    public final int getCursor() {
        return cursor;
    }
    
    public final ScrollBar getScrollBar() {
        return scrollBar;
    }
    
    public final void setHighlightColor(int color) {
        highlightColor = color;
    }
    
    public final void setTextColor(int color) {
        textColor = color;
    }
    
    /**
     * Joins the cursor's run with following runs of the same kind up to a new paragraph, which
     * rejoins runs split by layout.
     */
    public final synchronized String getCurrentText() {
        TextLine tl = (TextLine)document.items.elementAt(cursor);
        byte type = tl.kind;
        String text = tl.text;
        for (int i = cursor + 1; i < document.items.size(); i++) {
            tl = (TextLine)document.items.elementAt(i);
            if (type != tl.kind || tl.newParagraph) {
                break;
            }
            text += tl.text;
        }
        return text;
    }

    public final void setCursorListener(CursorListener cursorListener) {
        synchronized (lock) {
            this.cursorListener = cursorListener;
        }
    }

    public final synchronized void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        scrollBar.setBounds(w - scrollBarWidth, 0, scrollBarWidth, h - 1);
        lineWidth = w - scrollBarWidth - 2*PADDING;
        viewHeight = h;
        // Without a document only the sizes are stored; setDocument lays out later.
        if (document == null) return;
        layoutLines();
        alignLines();
        // Stepping forward then back leaves the cursor on a selectable run near where it was and
        // scrolls its line into view when needed; with no later item, the backward step lands on
        // the previous one.
        moveToNextItem();
        moveToPreviousItem();
    }

    public final void setScrollBarWidth(int scrollBarWidth) {
        this.scrollBarWidth = scrollBarWidth;
        // Bounds are applied again so the scroll bar position and lineWidth use the new width.
        setBounds(x, y, width, height);
    }
    
    public final int getTotalHeight() {
        return totalHeight;
    }
}
