package core.text.format;

/**
 * The style of one article block: type 0/1 selectable words, 2 special font, 3 one markup tag,
 * anything else plain text.
 */
public interface TextRecord {
    /** Bold. */
    boolean isVisible();

    /** Italic. */
    boolean isSelected();

    /** Underlined. */
    boolean isReversed();

    /** Script: 0 normal, 2 superscript, 1 subscript, 3 shifted. */
    int getIndent();

    /** Size: 0 normal, 1 large, 2 small. */
    int getAlignCode();

    /** Colour (0xRRGGBB). */
    int getWidth();

    int getType();
}
