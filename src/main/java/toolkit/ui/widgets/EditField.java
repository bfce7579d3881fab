/*
 * A single-line text field that keeps its characters in a StringBuffer and edits them from key
 * events. Its paint method draws a frame, an optional highlight and a cursor bar. Setters for
 * font, line spacing, vertical spacing and border width call measure, which resets height to the
 * preferred height; padding and colours only change painting. keyPressed returns false when it
 * uses a key and true to pass it on.
 */
package toolkit.ui.widgets;

import javax.microedition.lcdui.Canvas;

/**
 * A one-line text field; when editable and focused it takes typed characters and deletes with the
 * clear key; otherwise it only shows its text.
 */
public class EditField extends Container {
    private StringBuffer text = new StringBuffer();
    private FontFace font;
    private boolean editable;
    private boolean focused;
    private boolean editing;
    private boolean selection;
    /**
     * Typing stops adding characters at this length; setText does not cut longer text down.
     */
    private int maxLength = Integer.MAX_VALUE;
    private double lineSpacing = 1.0;
    private boolean lineSpacingEnabled;
    private int spacing;
    private int padding;
    private int borderWidth = 1;
    private int activeBorderColor = -1;
    private int cursorColor;
    private int highlightColor = 0xffffff;
    private int highlightTextColor;
    private int activeBackgroundColor = 0xffffff;

    public EditField(Container parent, int x, int y, int w, int h, String text) {
        super(parent, x, y, w, h);
        font = Monitor.getFont(14, false, false, false);
        setText(text);
    }

    public void setText(String text) {
        this.text = new StringBuffer(text == null ? "" : text);
        // New text starts unselected, so the next key appends instead of replacing it.
        selection = false;
        measure();
    }

    public String getText() {
        return text.toString();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        repaint();
    }

    /** While editing, the cursor is shown at the end of the text. */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** A selected text is replaced by the next typed character. */
    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setFont(FontFace font) {
        this.font = font;
        measure();
    }

    public FontFace getFont() {
        return font;
    }

    public void setLineSpacing(double spacing) {
        lineSpacing = spacing;
        measure();
    }

    public void setLineSpacingEnabled(boolean enabled) {
        lineSpacingEnabled = enabled;
        measure();
    }

    /** Space between the frame and the text, above and below. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        measure();
    }

    /** Space between the frame and the text, left and right. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPadding() {
        return padding;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        measure();
    }

    public int getFrameWidth() {
        return borderWidth;
    }

    public void setActiveBorderColor(int color) {
        activeBorderColor = color;
    }

    public void setCursorColor(int color) {
        cursorColor = color;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setHighlightTextColor(int color) {
        highlightTextColor = color;
    }

    public void setActiveBackgroundColor(int color) {
        activeBackgroundColor = color;
    }

    private int lineHeight() {
        // With spacing enabled the font height is scaled and truncated: height 14 at 1.5 gives 21.
        return lineSpacingEnabled ? (int) (font.getHeight() * lineSpacing) : font.getHeight();
    }

    public int getPreferredHeight() {
        return lineHeight() + 2 * (borderWidth + spacing);
    }

    private void measure() {
        height = getPreferredHeight();
    }

    public boolean paint() {
        // Active styling, the highlight and the cursor apply only while the field is both focused
        // and editable.
        boolean active = focused && editable;
        graphics.setColor(active ? activeBackgroundColor : backgroundColor);
        graphics.fillRect(0, 0, width, height);
        // An active border colour of -1 falls back to the normal border colour, and a resulting -1
        // draws no frame.
        int frame = active && activeBorderColor != -1 ? activeBorderColor : borderColor;
        if (frame != -1) {
            graphics.setColor(frame);
            for (int i = 0; i < borderWidth; i++) {
                // Each pass draws one rectangle a pixel further in, giving a frame borderWidth
                // pixels thick: width 100, height 27 and borderWidth 2 draw (0,0,99,26) and
                // (1,1,97,24).
                graphics.drawRect(i, i, width - 1 - 2 * i, height - 1 - 2 * i);
            }
        }
        graphics.setFont(font);
        String s = text.toString();
        int tx = borderWidth + padding;
        // Centres the unscaled font height in the field: (27 - 14) / 2 = 6.
        int ty = (height - font.getHeight()) / 2;
        int tw = font.stringWidth(s);
        // The highlight covers only the text's own width, so empty text shows no highlight.
        if (active && selection && s.length() > 0) {
            graphics.setColor(highlightColor);
            graphics.fillRect(tx, ty, tw, font.getHeight());
            graphics.setColor(highlightTextColor);
        } else {
            graphics.setColor(textColor);
        }
        graphics.drawString(s, tx, ty);
        // The cursor bar sits right after the last character; a shown selection hides it unless
        // editing is set.
        if (active && (editing || !selection)) {
            graphics.setColor(cursorColor);
            graphics.fillRect(tx + tw, ty, 1, font.getHeight());
        }
        return true;
    }

    /**
     * A typed character is added (while the text is shorter than the maximum); the clear key and
     * '#' delete the last character. Other keys are passed on.
     */
    public boolean keyPressed(int keyCode, int gameAction) {
        // Passing the key on means an inactive field never swallows keys.
        if (!editable || !focused) {
            return true;
        }
        // This check must come before the character range below, since '#' (35) would otherwise be
        // appended as text.
        if (keyCode == -8 || keyCode == Canvas.KEY_POUND) {
            // With a selection, delete clears the whole text, not one character.
            if (selection) {
                text.setLength(0);
                selection = false;
            } else if (text.length() > 0) {
                text.setLength(text.length() - 1);
            }
            repaint();
            return false;
        }
        // Codes from space up to below 0xffff are appended as the character they encode; negative
        // and control codes are passed on.
        if (keyCode >= 32 && keyCode < 0xffff) {
            if (selection) {
                text.setLength(0);
                selection = false;
            }
            // At the maximum length the key is passed on, although any selection was already
            // cleared above.
            if (text.length() < maxLength) {
                text.append((char) keyCode);
                repaint();
                return false;
            }
            return true;
        }
        return true;
    }

    public boolean keyRepeated(int keyCode, int gameAction) {
        // Only the clear key repeats, so holding it deletes one character per repeat.
        if (keyCode == -8) {
            return keyPressed(keyCode, gameAction);
        }
        return true;
    }
}
