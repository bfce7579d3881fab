package toolkit.ui.widgets;

import javax.microedition.lcdui.Font;

/**
 * A font as the widgets measure and draw with it (wraps an lcdui Font).
 */
public final class FontFace {
    private final Font font;

    FontFace(Font font) {
        this.font = font;
    }

    Font getFont() {
        return font;
    }

    public int stringWidth(String s) {
        return s == null ? 0 : font.stringWidth(s);
    }

    public int charWidth(char c) {
        return font.charWidth(c);
    }

    /** currentWidth (the width of s) less the width of its last character. */
    public int widthWithoutLastChar(String s, int currentWidth) {
        if (s == null || s.length() == 0) {
            return currentWidth;
        }
        return currentWidth - font.charWidth(s.charAt(s.length() - 1));
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int getAscent() {
        return font.getBaselinePosition();
    }

    public int getDescent() {
        return font.getHeight() - font.getBaselinePosition();
    }

    public boolean isItalic() {
        return font.isItalic();
    }
}
