/*
 * Draws the selected string centred between a left and a right arrow, and lets the Left and Right
 * game actions cycle through the items, wrapping at both ends. Height is recomputed from font,
 * line spacing and vertical padding whenever one of them changes; width stays as given. A pressed
 * flag, set by Left or Right and cleared on their release, switches paint to the pressed colours.
 */
package toolkit.ui.widgets;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A one-line choice among strings: Left and Right step through the items, shown between arrows.
 */
public class ChoiceBox extends Container {
    private Vector items = new Vector();
    private int selectedIndex;
    private boolean pressed;
    private FontFace font;
    private double lineSpacing = 1.0;
    private boolean lineSpacingEnabled;
    private int paddingVertical;
    private int paddingHorizontal;
    private int pressedBackgroundColor = 0;
    private int pressedTextColor = 0xffffff;

    public ChoiceBox(Container parent, int x, int y, int w, int h, int mode) {
        super(parent, x, y, w, h);
        font = Monitor.getFont(14, false, false, false);
        measure();
    }

    /** The strings to choose from; the first one is selected. */
    public void setItems(Vector items) {
        // A null list becomes empty, so paint and key handling never have to check for null.
        this.items = items == null ? new Vector() : items;
        selectedIndex = 0;
        repaint();
    }

    /**
     * No range check here; paint simply draws no item while the index is not below the item count.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        repaint();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackgroundColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    /** Ignored: the box draws no highlight. */
    public void setHighlightColor(int color) {
    }

    public void setFont(FontFace font) {
        this.font = font;
        measure();
    }

    public void setLineSpacing(double spacing) {
        lineSpacing = spacing;
        measure();
    }

    public void setLineSpacingEnabled(boolean enabled) {
        lineSpacingEnabled = enabled;
        measure();
    }

    public void setPaddingVertical(int padding) {
        paddingVertical = padding;
        measure();
    }

    /**
     * Only the arrows' horizontal inset uses this, so height is not remeasured.
     */
    public void setPaddingHorizontal(int padding) {
        paddingHorizontal = padding;
    }

    public int getPreferredHeight() {
        // With font height 16, spacing 1.5 and vertical padding 3: 24 + 6 + 2 = 32 pixels.
        int line = lineSpacingEnabled ? (int) (font.getHeight() * lineSpacing) : font.getHeight();
        return line + 2 * paddingVertical + 2;
    }

    private void measure() {
        height = getPreferredHeight();
    }

    public boolean paint() {
        graphics.setColor(pressed ? pressedBackgroundColor : backgroundColor);
        graphics.fillRect(0, 0, width, height);
        if (borderColor != -1) {
            graphics.setColor(borderColor);
            graphics.drawRect(0, 0, width - 1, height - 1);
        }
        int fg = pressed ? pressedTextColor : textColor;
        graphics.setFont(font);
        // Centres the font's line box vertically, independent of the line spacing used for the
        // height.
        int ty = (height - font.getHeight()) / 2;
        int arrow = font.stringWidth("<");
        graphics.setColor(fg);
        graphics.drawString("<", paddingHorizontal / 2 + 1, ty);
        // Mirrors the left arrow: the right edge minus half the padding and the arrow's width.
        graphics.drawString(">", width - 1 - paddingHorizontal / 2 - arrow, ty);
        if (selectedIndex < items.size()) {
            String s = (String) items.elementAt(selectedIndex);
            graphics.setColor(fg);
            graphics.drawString(s, (width - font.stringWidth(s)) / 2, ty);
        }
        return true;
    }

    /** Left and Right change the item (wrapping around) and consume the key. */
    public boolean keyPressed(int keyCode, int gameAction) {
        int n = items.size();
        if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) {
            if (n > 0) {
                // Adding n-1 instead of subtracting 1 keeps the sum non-negative, so % never
                // yields -1; with 3 items, Left from 0 gives (0+2)%3 = 2 and Right from 2 gives
                // 3%3 = 0.
                selectedIndex = (selectedIndex + (gameAction == Canvas.RIGHT ? 1 : n - 1)) % n;
            }
            // The pressed look is set even with no items, and stays until the key is released.
            pressed = true;
            repaint();
            return false;
        }
        return true;
    }

    public boolean keyRepeated(int keyCode, int gameAction) {
        return keyPressed(keyCode, gameAction);
    }

    /** The release of Left or Right ends the pressed look. */
    public boolean keyReleased(int keyCode, int gameAction) {
        if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) {
            pressed = false;
            repaint();
            return false;
        }
        return true;
    }
}
