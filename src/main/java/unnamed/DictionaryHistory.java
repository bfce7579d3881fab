/*
 * Keeps one static list of up to 20 looked-up word and direction pairs, most recent first, and
 * writes every change through SaveStore.saveHistory. save writes the entries in an order that load
 * can replay through add to rebuild the same list.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class is aware of what dictionaries and 
 * what word are present in lookup history.
 */
public final class DictionaryHistory {
    private static Vector entries = new Vector();
    private static boolean loaded;

    public static int getSize() {
        return entries.size();
    }

    public static void add(String word, TranslationDirection pair) {
        LookupKey entry = new LookupKey(word, pair);
        // Membership uses LookupKey's equals, so a repeated lookup moves its entry to the front
        // instead of adding a duplicate.
        if (!entries.contains(entry)) {
            entries.insertElementAt(entry, 0);
            if (entries.size() > 20) {
                // setSize drops the oldest entries beyond the 20 most recent.
                entries.setSize(20);
            }
        } else {
            entries.removeElement(entries.elementAt(entries.indexOf(entry)));
            entries.insertElementAt(entry, 0);
        }

        SaveStore.saveHistory();
    }

    public static String getWord(int i) {
        return ((LookupKey) entries.elementAt(i)).getName();
    }

    public static TranslationDirection getPair(int i) {
        return ((LookupKey) entries.elementAt(i)).getKind();
    }

    public static void save(DataOutputStream rec)
            throws IOException {
        int size = entries.size();
        rec.writeInt(size);
        // Entries are written oldest first, so load's inserts at index 0 finish with the newest
        // entry at the front.
        for (int i = size - 1; i >= 0; i--) {
            rec.writeUTF(getWord(i));
            getPair(i).write(rec);
        }
    }

    /**
     * Only the first call in a run reads. Each re-added entry also triggers SaveStore.saveHistory.
     */
    public static void load(DataInputStream rec)
            throws IOException {
        if (loaded) {
            return;
        }
        loaded = true;
        entries.removeAllElements();
        int size = rec.readInt();

        for (int i = 0; i < size; i++) {
            add(rec.readUTF(), TranslationDirection.read(rec));
        }
    }
}
