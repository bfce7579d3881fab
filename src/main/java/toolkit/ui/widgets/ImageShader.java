package toolkit.ui.widgets;

import javax.microedition.lcdui.Image;

/**
 * Blends a translucent colour over part of a mutable image, in place.
 */
public class ImageShader {
    private final Image image;

    public ImageShader(Image image) {
        this.image = image;
    }

    /** Blends argb (its alpha byte is the opacity) over the rectangle. */
    public void shade(int x, int y, int w, int h, int argb) {
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, x, y, w, h);
        int a = (argb >>> 24) & 0xff;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            int pr = (p >> 16) & 0xff;
            int pg = (p >> 8) & 0xff;
            int pb = p & 0xff;
            pr = (r * a + pr * (255 - a)) / 255;
            pg = (g * a + pg * (255 - a)) / 255;
            pb = (b * a + pb * (255 - a)) / 255;
            rgb[i] = 0xff000000 | (pr << 16) | (pg << 8) | pb;
        }
        image.getGraphics().drawRGB(rgb, 0, w, x, y, w, h, false);
    }
}
