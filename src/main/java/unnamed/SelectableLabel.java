/*
 * Paints a label as a rounded box. setText sets the box width to the text width times a scale
 * factor, and the text is drawn centered vertically. Horizontally the text is centered unless
 * centering has been turned off, and it is shifted by offsetX in both cases.
 */
package unnamed;

import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.Label;

public final class SelectableLabel extends Label {
    private int cornerWidth = 20;
    private int cornerHeight = 20;
    private double scale = 2;
    private int offsetX;
    private boolean centered = true;

    public SelectableLabel(Container parent, int x, int top, int width, int right, String text) {
        // The height is fixed at 10 here, whatever is passed in.
        super(parent, x, top, width, 10, text);
    }

    public final void setText(String text) {
        super.setText(text);
        // Example: text 40 pixels wide with scale 2 gives an 80-pixel box, replacing the width set
        // at construction.
        this.width = (int)(this.textWidth * this.scale);
    }

    public final boolean paint() {
        graphics.setColor(this.backgroundColor);
        graphics.fillRoundRect(0, 0, this.width, this.height, cornerWidth, cornerHeight);
        if (this.borderColor != -1) {
            graphics.setColor(this.borderColor);
            graphics.drawThickRoundRect(0, 0, this.width - 1, this.height - 1, cornerWidth, cornerHeight, 2);
        }
        graphics.setColor(this.textColor);
        if (this.centered) {
            // Example: box 80, text 40 and offset 0 put the text at x = 20.
            graphics.drawString(this.text, offsetX + ((this.width - this.textWidth) / 2), (this.height - this.textHeight)/2);
        } else {
            graphics.drawString(this.text, offsetX, (this.height - this.textHeight)/2);
        }
        return true;
    }

    public final void setOffsetX(int offset) {
        offsetX = offset;
    }

    /**
     * Any call turns centering off, and nothing here turns it back on.
     */
    public final void disableCentering(boolean value) {
        centered = false;
    }

    /**
     * The radius is cut to an int and used for both corner dimensions.
     */
    public final void setCornerRadius(double radius) {
        cornerWidth = (int)radius;
        cornerHeight = (int)radius;
    }
}
