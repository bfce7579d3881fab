package toolkit.ui.widgets;

import java.util.Vector;

/**
 * Base of every widget: bounds relative to the parent, colours, visibility, children, painting and
 * the three key slots.
 */
public abstract class Container {
    protected Container parent;
    protected int x, y, width, height;
    /** The context to draw with during paint(), in widget-local coordinates. */
    protected GraphicsContext graphics = GraphicsContext.getShared();
    protected int backgroundColor = 0xffffff;
    /** -1 means no border. */
    protected int borderColor = -1;
    protected int textColor = 0;
    protected boolean visible = true;
    final Vector children = new Vector();

    protected Container(Container parent, int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        setParent(parent);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int h) {
        height = h;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Asks the canvas to paint again. */
    public void repaint() {
        ScreenCanvas canvas = ScreenCanvas.current;
        if (canvas != null) {
            canvas.repaintCanvas();
        }
    }

    /** Moves this widget from its parent to another one; null detaches it. */
    public void setParent(Container parent) {
        if (this.parent != null) {
            this.parent.children.removeElement(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.children.addElement(this);
        }
    }

    /** Lays out the content again after a change; by default each child is laid out. */
    public void layout() {
        for (int i = 0; i < children.size(); i++) {
            ((Container) children.elementAt(i)).layout();
        }
    }

    /**
     * Draws this widget with graphics, from (0,0) to (width,height).
     *
     * @return true when the children are to be painted too
     */
    public boolean paint() {
        return true;
    }

    /** Slot 1, a key went down. @return false when consumed, true to pass the key on */
    public boolean keyPressed(int keyCode, int gameAction) {
        return true;
    }

    /** Slot 2, a held key repeats. @return false when consumed, true to pass the key on */
    public boolean keyRepeated(int keyCode, int gameAction) {
        return true;
    }

    /** Slot 3, a key went up. @return false when consumed, true to pass the key on */
    public boolean keyReleased(int keyCode, int gameAction) {
        return true;
    }

    /** x of this widget on the canvas. */
    int absoluteX() {
        return parent == null ? x : parent.absoluteX() + x;
    }

    /** y of this widget on the canvas. */
    int absoluteY() {
        return parent == null ? y : parent.absoluteY() + y;
    }
}
