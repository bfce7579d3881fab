package unnamed;

/**
 * One display line of formatted text, with its layout and state flags.
 */
final class TextLine {
    String text;
    boolean visible;
    boolean selected;
    boolean reversed;
    byte alignCode;
    byte indent;
    int width;
    byte kind;
    boolean enabled;
    short offsetX;
    short offsetY;
    int lineHeight;
    boolean marked;
    boolean hidden;
    String label;
    boolean active;
    toolkit.ui.widgets.FontFace font;

    /**
     * Copies only the text, layout and state flags listed below. The fields enabled, offsetX,
     * offsetY, lineHeight, marked and font keep their defaults.
     */
    public TextLine(TextLine other) {
        this.text = other.text;
        this.visible = other.visible;
        this.selected = other.selected;
        this.reversed = other.reversed;
        this.alignCode = other.alignCode;
        this.indent = other.indent;
        this.width = other.width;
        this.kind = other.kind;
        this.hidden = other.hidden;
        this.label = other.label;
        this.active = other.active;
    }

    public TextLine(char[] buffer, core.text.format.TextRecord record) {
        int length = lib.dict.core.CharArrayUtil.textLength(buffer);
        for (int i = 0; i < length; ++i) {
            // Tabs are replaced inside the caller's array, so the buffer passed in is changed as
            // well.
            if (buffer[i] == '\t') {
                buffer[i] = ' ';
            }
        }
        this.text = new String(buffer, 0, length);
        this.visible = record.isVisible();
        this.selected = record.isSelected();
        this.indent = (byte) record.getIndent();
        this.alignCode = (byte) record.getAlignCode();
        this.width = record.getWidth();
        this.reversed = record.isReversed();
        // Unknown record types fall back to kind 6
        this.kind = 6;
        switch (record.getType()) {
            case 0: {
                this.kind = 0;
                break;
            }
            case 1: {
                this.kind = 1;
                break;
            }
            case 2: {
                this.kind = 2;
                break;
            }
            // Record type 3 maps to kind 8, not 3.
            case 3: {
                this.kind = 8;
            }
        }
    }

    public TextLine() {
    }
}
