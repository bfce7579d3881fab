package unnamed;

import toolkit.ui.flow.Command;
import toolkit.ui.widgets.Animation;
import toolkit.ui.widgets.Container;
import toolkit.ui.widgets.MenuBar;
import toolkit.ui.widgets.Panel;
import unnamed.ScreenHandler;

/**
 * Frame counters and rate statistics are static, so every screen shares them and any onShow reset
 * affects all.
 */
public abstract class FrameScreen extends Panel implements ScreenHandler, Runnable {

    protected AppController owner;
    protected static int frameCount = 0;
    protected static long startTime = 0;
    private static double fps = 0;
    private static long sampleCount = 0;
    /** The soft-key bar: the transitions give the panels Stop. */
    private final MenuBar bar;

    public FrameScreen(Container parent) {
        super(parent);
        bar = new MenuBar(this, 36);
        Styles.styleTabBar(bar);
    }

    public final void addCommand(Command event) {
        bar.setListener(owner);
        MenuEvent.attach((MenuEvent) event, bar);
    }

    public abstract void onShow();

    abstract void release();

    public abstract void run();

    /**
     * Every event hides and releases the screen and is reported as consumed. Only code 4 also
     * cancels the article loader.
     */
    public boolean onLeave(Command event) {
        long t = System.currentTimeMillis() - startTime;
        if (t > 0) {
            double f = fps;
            long n = sampleCount;

            // Running average of the frame rate over the first 30 samples.
            if (t != 0 && frameCount != 0 && n < 30) {
                // With f=20, n=1, 30 frames and t=1000 ms, the new average is (20+30)/2 = 25.
                fps = (f * n + 1e3 * frameCount / t) / (n + 1);
                sampleCount = n + 1;
            }
        }
        Animation gr = owner.getWaitAnimation();
        gr.setVisible(false);
        gr.stop();
        switch (event.getId()) {
            case 4:
                ArticleLoader.getInstance().stop();
                break;
        }
        setVisible(false);
        release();
        return true;
    }

    public static int getFrameCount() {
        return frameCount;
    }

    public static void setFrameCount(int frameCount) {
        FrameScreen.frameCount = frameCount;
    }

    public static double getFps() {
        return fps;
    }

    public static void setFps(double fps) {
        FrameScreen.fps = fps;
    }

    public static long getSampleCount() {
        return sampleCount;
    }

    public static void setSampleCount(long sampleCount) {
        FrameScreen.sampleCount = sampleCount;
    }
}
