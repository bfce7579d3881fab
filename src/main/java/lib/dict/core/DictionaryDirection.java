package lib.dict.core;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import app.text.tokens.Handler;
import app.text.tokens.Source;
import core.text.format.TextRecord;
import toolkit.engine.core.DataBuffer;
import unnamed.ResourceLoader;

/**
 * One translation direction of the dictionary: its sorted headwords, their articles and its info
 * articles, read from /dict/DICxxxx.BIN (UTF-8 text; the comment lines at the top of DIC0001.BIN
 * describe it). Articles are rendered through the Handler the dictionary was opened with.
 */
public final class DictionaryDirection implements Source {
    /** The data's text does not follow the format. */
    public static final int ERROR_FORMAT = 520;
    /** An article index outside 0..getWordCount()-1. */
    public static final int ERROR_INDEX = 521;

    private final Handler handler;
    private final int index;
    private DictionaryHeader header;
    private DictionaryDirection reverse;
    private char[][] words;
    private String[] articles;
    private String[] infoTitles;
    private String[] infoArticles;

    private DictionaryDirection(Handler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    /**
     * Reads the first direction (DIC0001.BIN) and the one its header names as reverse, and
     * returns the first; getReverse() gives the other.
     */
    public static DictionaryDirection open(ResourceLoader loader, Handler handler)
            throws DictionaryException {
        DataBuffer buffer = new DataBuffer();
        DictionaryDirection first = read(loader, buffer, handler, 1);
        String other = first.header.getValue("reverse");
        if (other.length() > 0) {
            DictionaryDirection second;
            try {
                second = read(loader, buffer, handler, Integer.parseInt(other));
            } catch (NumberFormatException e) {
                throw new DictionaryException(ERROR_FORMAT);
            }
            first.reverse = second;
            second.reverse = first;
        }
        return first;
    }

    private static DictionaryDirection read(ResourceLoader loader, DataBuffer buffer,
            Handler handler, int id) throws DictionaryException {
        loader.readBinary(buffer, "DIC", id);
        String text;
        try {
            text = new String(buffer.data, 0, buffer.length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new DictionaryException(ERROR_FORMAT);
        }
        DictionaryDirection d = new DictionaryDirection(handler, id);
        d.parse(text);
        return d;
    }

    /**
     * Header lines "key=value" (and "#" comments) come first; then "@headword" starts an entry and
     * "!title" an info article, each followed by its body lines.
     */
    private void parse(String text) {
        Hashtable values = new Hashtable();
        Vector entryWords = new Vector();
        Vector entryBodies = new Vector();
        Vector titles = new Vector();
        Vector infoBodies = new Vector();
        Vector bodies = null;
        StringBuffer body = null;
        int pos = 0;
        int length = text.length();
        while (pos <= length) {
            int end = text.indexOf('\n', pos);
            if (end < 0) {
                end = length;
            }
            String line = text.substring(pos, end);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            pos = end + 1;
            char c = line.length() > 0 ? line.charAt(0) : ' ';
            if (c == '@' || c == '!') {
                if (body != null) {
                    bodies.addElement(trim(body));
                }
                body = new StringBuffer();
                bodies = c == '@' ? entryBodies : infoBodies;
                (c == '@' ? entryWords : titles).addElement(line.substring(1).trim());
            } else if (body != null) {
                body.append(line).append('\n');
            } else if (c != '#') {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
        if (body != null) {
            bodies.addElement(trim(body));
        }
        // Headwords are kept in collation order, equal words in the order of the data.
        int n = entryWords.size();
        words = new char[n][];
        articles = new String[n];
        for (int i = 0; i < n; i++) {
            char[] w = ((String) entryWords.elementAt(i)).toCharArray();
            String a = (String) entryBodies.elementAt(i);
            int j = i;
            while (j > 0 && compareWords(words[j - 1], w) > 0) {
                words[j] = words[j - 1];
                articles[j] = articles[j - 1];
                j--;
            }
            words[j] = w;
            articles[j] = a;
        }
        infoTitles = new String[titles.size()];
        titles.copyInto(infoTitles);
        infoArticles = new String[infoBodies.size()];
        infoBodies.copyInto(infoArticles);
        header = new DictionaryHeader(values, n);
    }

    private static String trim(StringBuffer body) {
        int start = 0;
        int end = body.length();
        while (start < end && body.charAt(start) == '\n') {
            start++;
        }
        while (end > start && body.charAt(end - 1) == '\n') {
            end--;
        }
        return body.toString().substring(start, end);
    }

    public DictionaryHeader getHeader() {
        return header;
    }

    /** The other direction (languages swapped), or null for a one-way dictionary. */
    public DictionaryDirection getReverse() {
        return reverse;
    }

    public int getLanguage() {
        return header.getSourceLanguage();
    }

    public int getIndex() {
        return index;
    }

    /**
     * The first entry not below word in the collation (the first of a run of equal words),
     * clamped to the last entry.
     */
    public int findWord(char[] word) {
        int low = 0;
        int high = words.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (compareWords(words[mid], word) < 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        if (low >= words.length) {
            low = words.length - 1;
        }
        return low < 0 ? 0 : low;
    }

    /** The headword of entry index (no terminator); the caller must not change it. */
    public char[] getWord(int index, int variant) {
        return words[index];
    }

    /**
     * The collation of the headwords: letter case is ignored, and Russian yo counts as ye.
     * Both words end at '\0' or at the end of the array.
     */
    public int compareWords(char[] a, char[] b) {
        int la = CharArrayUtil.textLength(a);
        int lb = CharArrayUtil.textLength(b);
        for (int i = 0; i < la && i < lb; i++) {
            int d = fold(a[i]) - fold(b[i]);
            if (d != 0) {
                return d;
            }
        }
        return la - lb;
    }

    private static char fold(char c) {
        if ((c >= 'A' && c <= 'Z') || (c >= '\u00c0' && c <= '\u00de' && c != '\u00d7')
                || (c >= '\u0410' && c <= '\u042f')) {
            return (char) (c + 32);
        }
        if (c == '\u0401' || c == '\u0451') {
            return '\u0435';
        }
        return c;
    }

    /**
     * Renders entry index through the handler (phase 0, one phase 1 call per block, phase 2) and
     * returns its headword. The mode is not used.
     */
    public String getArticle(int index, int mode) throws DictionaryException {
        if (index < 0 || index >= articles.length) {
            throw new DictionaryException(ERROR_INDEX);
        }
        render(articles[index], 0);
        return new String(words[index]);
    }

    public int getInfoCount() {
        return infoArticles.length;
    }

    /** Renders info article index through the handler as plain text (phase 3). */
    public void renderInfoArticle(int index) {
        if (index >= 0 && index < infoArticles.length) {
            render(infoArticles[index], 3);
        }
    }

    /** The title of info article index. */
    public String getInfoTitle(int index) {
        return infoTitles[index];
    }

    /**
     * The licence check. No serial is valid: no key algorithm is known, so every serial is
     * refused.
     */
    public boolean checkSerial(String serial, String prefix) {
        return false;
    }

    private void render(String article, int firstPhase) {
        Vector blocks = Block.parse(article);
        Block none = new Block();
        handler.onTokens(this, none, new char[] {0}, firstPhase, blocks.size());
        for (int i = 0; i < blocks.size(); i++) {
            Block b = (Block) blocks.elementAt(i);
            char[] text = new char[b.text.length() + 1];
            b.text.getChars(0, b.text.length(), text, 0);
            if (!handler.onTokens(this, b, text, 1, i)) {
                return;
            }
        }
        handler.onTokens(this, none, new char[] {0}, 2, blocks.size());
    }

    /**
     * One block of an article body. In the body, "<...>" is one markup block, "{spec text}" a
     * styled block and any other text a plain block. The spec letters: 0, 1 or 2 the type
     * (selectable words, other-language words, transcription), b bold, i italic, u underlined,
     * L large, S small, ^ superscript, _ subscript, ~ shifted, #rrggbb colour.
     */
    private static final class Block implements TextRecord {
        String text = "";
        int type = 4;
        boolean bold;
        boolean italic;
        boolean underlined;
        int size;
        int script;
        int color;

        public boolean isBold() {
            return bold;
        }

        public boolean isItalic() {
            return italic;
        }

        public boolean isUnderlined() {
            return underlined;
        }

        public int getScript() {
            return script;
        }

        public int getSize() {
            return size;
        }

        public int getColor() {
            return color;
        }

        public int getType() {
            return type;
        }

        static Vector parse(String body) {
            Vector blocks = new Vector();
            int pos = 0;
            int length = body.length();
            while (pos < length) {
                char c = body.charAt(pos);
                int end;
                Block b = new Block();
                if (c == '<' && (end = body.indexOf('>', pos)) > 0) {
                    b.type = 3;
                    b.text = body.substring(pos, end + 1);
                    pos = end + 1;
                } else if (c == '{' && (end = body.indexOf('}', pos)) > 0) {
                    int space = body.indexOf(' ', pos);
                    if (space < 0 || space > end) {
                        space = end;
                    }
                    b.style(body.substring(pos + 1, space));
                    b.text = space < end ? body.substring(space + 1, end) : "";
                    pos = end + 1;
                } else {
                    end = pos + 1;
                    while (end < length && body.charAt(end) != '<' && body.charAt(end) != '{') {
                        end++;
                    }
                    b.text = body.substring(pos, end);
                    pos = end;
                }
                blocks.addElement(b);
            }
            return blocks;
        }

        private void style(String spec) {
            for (int i = 0; i < spec.length(); i++) {
                char c = spec.charAt(i);
                switch (c) {
                    case '0':
                    case '1':
                    case '2':
                        type = c - '0';
                        break;
                    case 'b':
                        bold = true;
                        break;
                    case 'i':
                        italic = true;
                        break;
                    case 'u':
                        underlined = true;
                        break;
                    case 'L':
                        size = 1;
                        break;
                    case 'S':
                        size = 2;
                        break;
                    case '^':
                        script = 2;
                        break;
                    case '_':
                        script = 1;
                        break;
                    case '~':
                        script = 3;
                        break;
                    case '#':
                        if (i + 7 <= spec.length()) {
                            color = Integer.parseInt(spec.substring(i + 1, i + 7), 16);
                            i += 6;
                        }
                        break;
                }
            }
        }
    }
}
