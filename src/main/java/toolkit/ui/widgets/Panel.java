package toolkit.ui.widgets;

/**
 * A widget that holds other widgets and draws nothing itself; the base of every screen.
 */
public class Panel extends Container {
    /** True while the panel is shown. */
    protected boolean active;
    private Container focusedChild;

    /** A panel over the whole area of its parent. */
    public Panel(Container parent) {
        this(parent, 0, 0, parent.width, parent.height);
    }

    public Panel(Container parent, int x, int y, int w, int h) {
        super(parent, x, y, w, h);
        active = visible;
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        active = visible;
    }

    /** The child that gets the keys first; null offers them to the children in order. */
    public void setFocusedChild(Container child) {
        focusedChild = child;
    }

    /** Runs the task on the UI thread after the current paint. */
    public void runLater(Runnable task) {
        ScreenCanvas canvas = ScreenCanvas.current;
        if (canvas != null) {
            canvas.getDisplay().callSerially(task);
        }
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        return offer(1, keyCode, gameAction);
    }

    public boolean keyRepeated(int keyCode, int gameAction) {
        return offer(2, keyCode, gameAction);
    }

    public boolean keyReleased(int keyCode, int gameAction) {
        return offer(3, keyCode, gameAction);
    }

    /** Offers the key to the focused child, or to the visible children until one consumes it. */
    private boolean offer(int slot, int keyCode, int gameAction) {
        if (focusedChild != null) {
            return ScreenCanvas.deliver(focusedChild, slot, keyCode, gameAction);
        }
        Object[] list = new Object[children.size()];
        children.copyInto(list);
        for (int i = 0; i < list.length; i++) {
            Container child = (Container) list[i];
            if (child.visible && !(child instanceof MenuBar)
                    && !ScreenCanvas.deliver(child, slot, keyCode, gameAction)) {
                return false;
            }
        }
        return true;
    }
}
