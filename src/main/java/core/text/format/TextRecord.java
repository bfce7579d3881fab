package core.text.format;

/**
 * The style of one article block: type 0/1 selectable words, 2 special font, 3 one markup tag,
 * anything else plain text.
 */
public interface TextRecord {
    boolean isBold();

    boolean isItalic();

    boolean isUnderlined();

    /** Script: 0 normal, 2 superscript, 1 subscript, 3 shifted. */
    int getScript();

    /** Size: 0 normal, 1 large, 2 small. */
    int getSize();

    /** Colour (0xRRGGBB). */
    int getColor();

    int getType();
}
