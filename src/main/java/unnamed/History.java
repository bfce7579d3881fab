package unnamed;

import java.util.Vector;

/**
 * This class represents history of application screen
 * flipping.
 */
public final class History {
    private Vector items = new Vector();
    /**
     * Position of the current entry. back stops at 0 and forward stops at the last element, each
     * returning null at its edge. clear resets it to 0.
     */
    private int index;

    public final int size() {
        return items.size();
    }

    public final HistoryEntry back() {
        HistoryEntry p;
        if (index > 0) {
            p = (HistoryEntry) items.elementAt(index - 1);
            index--;
        } else {
            p = null;
        }
        return p;
    }

    public final HistoryEntry forward() {
        HistoryEntry p;
        if (index >= 0 && index < items.size() - 1) {
            p = (HistoryEntry) items.elementAt(index + 1);
            index++;
        } else {
            p = null;
        }
        return p;
    }

    /**
     * Drops the entries after the current one and appends the entry as the new current one. An
     * entry equal to the current one, such as one reached by back or forward, is not added again.
     */
    public final void add(HistoryEntry entry) {
        if (index < items.size() && entry.equals(items.elementAt(index))) {
            return;
        }
        items.setSize(items.isEmpty() ? 0 : index + 1);
        items.addElement(entry);
        index = items.size() - 1;
    }

    public final void clear() {
        items.removeAllElements();
        index = 0;
    }
}
