/*
 * Draws a vertical scroll bar: it fills its background, outlines a track inside the four margins,
 * then fills a thumb whose height is proportional to visibleAmount over the range and whose offset
 * is proportional to position within the scrollable span. The setters only store values and do not
 * repaint, so a caller must repaint after changing them. The constructor takes maximum before
 * minimum.
 */
package toolkit.ui.widgets;

/**
 * A vertical scroll bar: an outlined track with a filled thumb whose size and place show the visible part of a
 * range.
 */
public class ScrollBar extends Container {
    private int minimum;
    private int maximum;
    private int visibleAmount;
    private int position;
    private int minThumbSize;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int thumbInsetX, thumbInsetY;
    private int trackColor = 0xb5b5b5;
    private int thumbColor = 0x808080;

    public ScrollBar(Container parent, int x, int y, int w, int h, int maximum, int minimum,
            int position, int visibleAmount) {
        super(parent, x, y, w, h);
        this.maximum = maximum;
        this.minimum = minimum;
        this.position = position;
        this.visibleAmount = visibleAmount;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setVisibleAmount(int amount) {
        visibleAmount = amount;
    }

    public void setMinThumbSize(int size) {
        minThumbSize = size;
    }

    /** The first visible value of the range. */
    public void setPosition(int value) {
        position = value;
    }

    public void setMarginLeft(int margin) {
        marginLeft = margin;
    }

    public void setMarginTop(int margin) {
        marginTop = margin;
    }

    public void setMarginRight(int margin) {
        marginRight = margin;
    }

    public void setMarginBottom(int margin) {
        marginBottom = margin;
    }

    public void setThumbInsetX(int inset) {
        thumbInsetX = inset;
    }

    public void setThumbInsetY(int inset) {
        thumbInsetY = inset;
    }

    public void setTrackColor(int color) {
        trackColor = color;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
    }

    public boolean paint() {
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        int tx = marginLeft;
        int ty = marginTop;
        // Track size after the margins; if either side is zero or less, only the background is
        // painted.
        int tw = width - marginLeft - marginRight;
        int th = height - marginTop - marginBottom;
        if (tw <= 0 || th <= 0) {
            return true;
        }
        // Thumb room inside the track after the top and bottom insets.
        int inner = th - 2 * thumbInsetY;
        int range = maximum - minimum;
        int thumb = inner;
        int offset = 0;
        // With an empty or negative range, or everything visible at once, the thumb fills the
        // whole inner track at offset 0.
        if (range > 0 && visibleAmount < range) {
            // The thumb is never shorter than minThumbSize or 2 pixels, and never longer than the
            // inner track; with inner 100, range 50 and visibleAmount 10 it is 100*10/50 = 20.
            thumb = Math.max(Math.max(minThumbSize, 2), inner * visibleAmount / range);
            thumb = Math.min(thumb, inner);
            int span = range - visibleAmount;
            // Position is clamped to 0..span; continuing the example, span 40 and position 20
            // above minimum give offset (100-20)*20/40 = 40.
            int value = Math.max(0, Math.min(span, position - minimum));
            offset = span > 0 ? (inner - thumb) * value / span : 0;
        }
        graphics.setColor(trackColor);
        // Width and height minus 1 keep the outline inside the widget's bounds.
        graphics.drawRect(tx, ty, tw - 1, th - 1);
        graphics.setColor(thumbColor);
        graphics.fillRect(tx + thumbInsetX, ty + thumbInsetY + offset, tw - 2 * thumbInsetX, thumb);
        return true;
    }
}
