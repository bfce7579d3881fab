package unnamed;

import java.util.Hashtable;

/**
 * Receives the tags that HtmlParser reads from markup: an opening tag with its attributes, and a
 * closing tag.
 */
interface TagHandler {
    void handleTag(String name, Hashtable attributes);

    void onTagEnd(String name);
}
