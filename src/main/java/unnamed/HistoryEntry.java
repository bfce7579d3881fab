/*
 * Holds the text and direction of one back-or-forward target. Equality covers text, target and a
 * seen flag, and History.add relies on it to avoid re-adding the current entry.
 */
package unnamed;

import lib.dict.core.DictionaryDirection;

/**
 * This class represents history entry, i.e. target to go
 * back or forward to.
 */
public final class HistoryEntry {
    private String text;
    private DictionaryDirection target;
    private boolean flag = false;

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final DictionaryDirection getTarget() {
        return target;
    }

    public final void setTarget(DictionaryDirection target) {
        this.target = target;
    }

    /**
     * Sets the flag whatever the argument is, so a marked entry no longer equals an unmarked one
     * with the same text and target.
     */
    public final void markSeen(boolean started) {
        flag = true;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryEntry that = (HistoryEntry) o;

        if (flag != that.flag) return false;
        // Targets compare by reference, and hashCode's use of target.hashCode stays consistent
        // with that.
        if (target != null ? !(target == that.target) : that.target != null)
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null)
            return false;

        return true;
    }

    public final int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (target != null ? target.hashCode() : 0);
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }
}
