/*
 * Parses one tag string that starts with '<' into a lower-cased tag name and a table of
 * attributes, and reports them to the handler given by setHandler. setHandler must therefore be
 * called before any non-empty input is parsed. A closing tag only calls onTagEnd. Any other tag
 * calls handleTag, and a "label" tag or one ending in "/>" also gets onTagEnd straight after.
 */
package unnamed;

import java.util.Hashtable;

public final class HtmlParser {
    private TagHandler handler;

    public final void parse(String html) {
        if (html == null) {
            return;
        }
        if (html.length() == 0) {
            return;
        }
        // Text that does not begin with '<' is ignored without any callback.
        if (html.charAt(0) != '<') {
            return;
        }
        int length = html.length();
        // Example: "</b>" calls onTagEnd("b"), the text between "</" and the first '>'.
        if (html.charAt(1) == '/') {
            this.handler.onTagEnd(html.substring(2, html.indexOf('>')));
            return;
        }
        String tagName;
        int nameEnd;
        int pos = nameEnd = 1;
        // The name ends at '=', a tab, a space or '>'. For example, "<font size='2'>" gives the
        // name "font".
        while (++nameEnd < length && html.charAt(nameEnd) != '=' &&
               !isWhitespace(html.charAt(nameEnd)) && html.charAt(nameEnd) != '>') {
        }
        tagName = html.substring(1, nameEnd).toLowerCase();
        pos = nameEnd;
        Hashtable attributes = new Hashtable();
        // reading the tag's own value
        char quote = '"';
        // A value written right after the tag name is stored under the tag name itself. For
        // example, <label="x"> stores label=x, which is the key LabelTagHandler reads.
        if (html.charAt(pos) == '=') {
            ++pos;  // skip =
            if (html.charAt(pos) == '\'') quote = '\'';
            ++pos;  // skip "
            int end = html.indexOf(quote, pos);
            attributes.put(tagName, html.substring(pos, end));
            pos = end + 1; // skip "
        }
        // "label" tags count as empty even without "/>", so handlers get the end callback at once.
        boolean emptyTag = tagName.equalsIgnoreCase("label") || html.endsWith("/>");
        while (pos < length) {
            // skipping whitespaces
            while (pos < length && isWhitespace(html.charAt(pos))) {
                ++pos;
            }
            if (pos >= length) {
                break;
            }
            StringBuffer buffer = new StringBuffer();
            char ch;
            ch = html.charAt(pos);
            // An attribute name ends at whitespace, '=', '>' or '/'.
            while (pos < length && (!isWhitespace(ch = html.charAt(pos)) && ch != '=' && ch != '>' && ch != '/')) {
                buffer.append(ch);
                ++pos;
            }
            // reading attribute
            if (pos < length && html.charAt(pos) == '=') {
                ++pos;  // skip =
                if (html.charAt(pos) == '\'') quote = '\'';
                else quote = '"';
                ++pos;  // skip "
                int end = html.indexOf(quote, pos);
                attributes.put(buffer.toString().toLowerCase(), html.substring(pos, end));
                pos = end + 1; // skip "
                continue;
            } else {
                // A bare word without '=' is stored as "width" in a "cell" tag. In any other tag
                // it is stored as "attributeN", where N is the table size at that moment, so "<br
                // clear>" gives attribute0=clear.
                if (buffer.length() > 0) {
                    if (tagName.equalsIgnoreCase("cell")) {
                        attributes.put("width", buffer.toString());
                    } else {
                        attributes.put(new StringBuffer().append("attribute").append(attributes.size()).toString(),
                                buffer.toString().toLowerCase());
                    }
                }
            }
            // skipping whitespace
            if (pos >= length) {
                break;
            }
            // Anything other than whitespace after a bare word, such as '>' or '/', ends the scan.
            if (!isWhitespace(html.charAt(pos))) {
                break;
            }
            ++pos;
        }
        this.handler.handleTag(tagName, attributes);
        if (emptyTag) {
            this.handler.onTagEnd(tagName);
        }
    }

    public final void setHandler(TagHandler handler) {
        this.handler = handler;
    }

    /**
     * Only tab and space count as whitespace; newlines do not.
     */
    private static boolean isWhitespace(char c) {
        switch (c) {
            case '\t':
            case ' ':
                return true;
        }
        return false;
    }
}
