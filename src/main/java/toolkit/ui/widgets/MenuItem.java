package toolkit.ui.widgets;

/**
 * One soft-key or menu entry: its text, its menu positions and the soft key it sits over.
 */
public class MenuItem {
    public String text;
    /** Menu position. */
    public int order;
    /** SoftKeys.LEFT or SoftKeys.RIGHT. */
    public int softKey;
    /** False keeps the item off the bar. */
    public boolean shown = true;

    public MenuItem(String text, int s60Order, int order) {
        this.text = text;
        this.order = order;
    }

    public MenuItem(String text, int softKey) {
        this.text = text;
        this.softKey = softKey;
    }
}
