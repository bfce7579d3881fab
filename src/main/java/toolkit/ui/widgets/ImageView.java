package toolkit.ui.widgets;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows one image, centred across its width; loading an image sizes the view to it.
 */
public class ImageView extends Container {
    private Image image;

    public ImageView(Container parent) {
        super(parent, 0, 0, 0, 0);
    }

    public Image getImage() {
        return image;
    }

    public void loadImage(String path) throws IOException {
        image = Image.createImage(path);
        width = image.getWidth();
        height = image.getHeight();
    }

    public boolean paint() {
        if (image != null) {
            graphics.drawImage(image, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        return true;
    }
}
