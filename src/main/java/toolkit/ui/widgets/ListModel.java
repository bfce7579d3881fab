package toolkit.ui.widgets;

/**
 * Supplies the rows of a ListView.
 */
public interface ListModel {
    String getItemText(int index);
}
