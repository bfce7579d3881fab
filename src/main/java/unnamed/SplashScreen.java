/*
 * Shows the image taken from the screen as a splash. paint draws it plain for about two seconds,
 * then shades it once, schedules run to repaint, and from then on draws the shaded image. onShow
 * takes the image, resets the shared frame counters, signals the article loader, and centres and
 * starts the wait animation. release drops the image and refreshes the screen only once this
 * screen is hidden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import toolkit.ui.widgets.Animation;
import toolkit.ui.widgets.ImageShader;

public class SplashScreen extends FrameScreen {
    private Image image;
    private boolean drawn = false;

    public SplashScreen(AppController owner) {
        super(AppController.getScreen());
        setVisible(false);
        this.owner = owner;
    }

    public final boolean paint() {
        long n = getFrameCount();
        double f = getFps();
        long t = getSampleCount();

        if (image != null && !drawn) {
            // The two seconds are measured by frame count and average frame rate when all three
            // values are non-zero, and otherwise by wall-clock time. For example, 40 frames at 25
            // fps gives 1600 ms, so the image is still drawn plain.
            if (n != 0 && t != 0 && f != 0) {
                if (n * 1e3 / f < 2000.0) {
                    graphics.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                    return false;
                }
            } else if (System.currentTimeMillis() - FrameScreen.startTime < 2000L) {
                graphics.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                return false;
            }
        }

        if (image != null) {
            if (!drawn) {
                ImageShader shade = new ImageShader(image);
                shade.shade(0, 0, image.getWidth(), image.getHeight(), 1996488704);
                drawn = true;
                runLater(this);
            }
            graphics.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        return true;
    }

    public final void onShow() {
        image = AppController.getScreen().getImage();
        drawn = false;
        startTime = System.currentTimeMillis();
        frameCount = 0;
        ArticleLoader.getInstance().signal();

        Animation gr = owner.getWaitAnimation();
        gr.setParent(this);
        gr.setBounds((width - gr.getWidth()) / 2, (height - gr.getHeight()) / 2,
                gr.getWidth(), gr.getHeight());
        gr.setVisible(true);
        gr.layout();
        gr.start();
        layout();
        setVisible(true);

        repaint();
    }

    public final void run() {
        repaint();
    }

    public final void release() {
        if (isVisible() == false) {
            image = null;
            AppController.screen.refresh();
        }
    }
}
