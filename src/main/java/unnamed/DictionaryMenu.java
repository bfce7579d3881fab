package unnamed;

/**
 * A document built from whole items (UI texts such as About or Help) instead of engine tokens.
 */
class DictionaryMenu extends MarkupBuilder {

    /** Empties the document so it can be filled again. */
    public final void clear() {
        items.removeAllElements();
        blockTags.clear();
    }

    /**
     * Appends one unsplit item. A selectable item becomes a cursor target carrying link; an item
     * with split false is kept whole when the view splits the text into runs.
     */
    public final void addItem(String text, byte size, boolean bold, boolean italic, int color,
            boolean newParagraph, boolean underlined, boolean centered, boolean selectable,
            String link, boolean split) {
        TextLine item = new TextLine();
        item.text = text;
        item.size = size;
        item.bold = bold;
        item.italic = italic;
        item.color = color;
        item.newParagraph = newParagraph;
        item.underlined = underlined;
        item.centered = centered;
        item.kind = selectable ? (byte) 0 : (byte) 6;
        item.link = link;
        item.whole = !split;
        items.addElement(item);
    }
}
