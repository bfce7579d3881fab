package toolkit.ui.widgets;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A looping frame animation (the wait indicator); its size is that of the first frame.
 */
public class Animation extends Panel {
    private final Vector frames;
    private long frameDelay = 100L;
    private int frame;
    private Timer timer;

    public Animation(Container parent, int x, int y, Vector frames, boolean loop) {
        super(parent, x, y, 0, 0);
        this.frames = frames;
        if (frames.size() > 0) {
            Image first = (Image) frames.elementAt(0);
            width = first.getWidth();
            height = first.getHeight();
        }
    }

    public void setFrameDelay(long delay) {
        frameDelay = delay;
    }

    /** Kept for the callers; the animation is placed by its position. */
    public void setAnchor(byte anchor) {
    }

    /** Starts stepping the frames (again from the first). */
    public synchronized void start() {
        stop();
        frame = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                step();
            }
        }, frameDelay, frameDelay);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void step() {
        if (frames.size() == 0) {
            return;
        }
        frame = (frame + 1) % frames.size();
        if (isShown()) {
            repaint();
        }
    }

    /** Visible, and on a visible screen. */
    private boolean isShown() {
        for (Container c = this; c != null; c = c.parent) {
            if (!c.visible) {
                return false;
            }
        }
        return true;
    }

    public boolean paint() {
        if (frames.size() > 0) {
            graphics.drawImage((Image) frames.elementAt(frame), 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        return true;
    }
}
