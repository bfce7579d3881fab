/*
 * A wrapped text label whose height follows its font, line spacing and wrapped line count. Both
 * measure and paint wrap the text at the width less twice PADDING, so they agree on the lines.
 */
package toolkit.ui.widgets;

import java.util.Vector;

/**
 * A text label, wrapped to its width; its height follows the font, the line spacing and the text.
 */
public class Label extends Container {
    protected String text;
    /** Width and height of the text on one line. */
    protected int textWidth, textHeight;
    protected FontFace font;
    private double lineSpacing = 1.0;
    private boolean lineSpacingEnabled;
    private static final int PADDING = 2;

    public Label(Container parent, int x, int y, int w, int h, String text) {
        super(parent, x, y, w, h);
        this.font = Monitor.getFont(14, false, false, false);
        setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        measure();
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

    /** The height of one line with the line spacing applied. */
    int lineHeight() {
        return lineSpacingEnabled ? (int) (font.getHeight() * lineSpacing) : font.getHeight();
    }

    private int lineCount() {
        graphics.setFont(font);
        // The context measures with its current font, so the label's font is set first; empty text
        // still counts as one line.
        return Math.max(1, graphics.countLines(text, width - 2 * PADDING, true));
    }

    /** The height of the wrapped text. */
    public int getPreferredHeight() {
        // Adds no vertical padding: three lines of height 14 give 42.
        return lineHeight() * lineCount();
    }

    private void measure() {
        textWidth = font.stringWidth(text);
        textHeight = font.getHeight();
        height = getPreferredHeight();
    }

    public boolean paint() {
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, width, height);
        // Skips the border when its colour is -1 or matches the background.
        if (borderColor != -1 && borderColor != backgroundColor) {
            graphics.setColor(borderColor);
            graphics.drawRect(0, 0, width - 1, height - 1);
        }
        graphics.setColor(textColor);
        graphics.setFont(font);
        int lh = lineHeight();
        // Centres the glyphs in each line slot: slot 21 and font 14 give a gap of 3.
        int gap = (lh - font.getHeight()) / 2;
        Vector lines = graphics.splitLines(text, width - 2 * PADDING, true);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString((String) lines.elementAt(i), PADDING, gap + i * lh);
        }
        return true;
    }
}
