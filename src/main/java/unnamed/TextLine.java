/*
 * Holds one run of styled text: its string, font style, size, script, colour and kind, plus layout
 * fields (position, width, paragraph and link data). A run is built from a character buffer and a
 * text record, copied from another run, or created empty and filled in later.
 */
package unnamed;

final class TextLine {
    String text;
    boolean bold;
    boolean italic;
    boolean underlined;
    byte size;
    byte script;
    int color;
    byte kind;
    boolean newParagraph;
    short left;
    short width;
    int top;
    boolean keepWithPrevious;
    boolean centered;
    String link;
    boolean whole;
    toolkit.ui.widgets.FontFace font;

    /**
     * Copies only the text, layout and state flags listed below. The fields newParagraph, left,
     * width, top, keepWithPrevious and font keep their defaults.
     */
    public TextLine(TextLine other) {
        this.text = other.text;
        this.bold = other.bold;
        this.italic = other.italic;
        this.underlined = other.underlined;
        this.size = other.size;
        this.script = other.script;
        this.color = other.color;
        this.kind = other.kind;
        this.centered = other.centered;
        this.link = other.link;
        this.whole = other.whole;
    }

    public TextLine(char[] buffer, core.text.format.TextRecord record) {
        // Tabs become spaces in the caller's buffer itself, and only up to the counted length, so
        // characters past it are neither changed nor kept.
        int length = lib.dict.core.CharArrayUtil.textLength(buffer);
        for (int i = 0; i < length; ++i) {
            if (buffer[i] == '\t') {
                buffer[i] = ' ';
            }
        }
        this.text = new String(buffer, 0, length);
        this.bold = record.isBold();
        this.italic = record.isItalic();
        // Script and size are narrowed to byte, so record values outside -128..127 wrap around.
        this.script = (byte) record.getScript();
        this.size = (byte) record.getSize();
        this.color = record.getColor();
        this.underlined = record.isUnderlined();
        // Unknown record types fall back to kind 6
        this.kind = 6;
        // Record types 0, 1 and 2 keep their number, type 3 becomes kind 8, and any other type
        // keeps kind 6.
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
            case 3: {
                this.kind = 8;
            }
        }
    }

    /**
     * Leaves every field at its Java default: null text and link, false flags and zero numbers.
     */
    public TextLine() {
    }
}
