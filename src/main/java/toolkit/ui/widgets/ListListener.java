package toolkit.ui.widgets;

/**
 * Hears a ListView: the selection moved, or the selected row was activated.
 */
public interface ListListener {
    void onSelectionChanged(int index);

    /** The selected row was activated (Fire). */
    void onItemActivated();
}
