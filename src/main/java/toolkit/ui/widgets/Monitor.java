package toolkit.ui.widgets;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Static cache of the fonts the application asks for by pixel size and style.
 */
public final class Monitor {
    private static Hashtable fonts = new Hashtable();

    private Monitor() {
    }

    /**
     * The font nearest to the pixel size: up to 10 small, up to 14 medium, above that large.
     * special picks the monospace face.
     */
    public static synchronized FontFace getFont(int size, boolean bold, boolean italic, boolean special) {
        Integer key = new Integer((size << 3) | (bold ? 1 : 0) | (italic ? 2 : 0) | (special ? 4 : 0));
        FontFace face = (FontFace) fonts.get(key);
        if (face == null) {
            int lcduiSize = size <= 10 ? Font.SIZE_SMALL : (size <= 14 ? Font.SIZE_MEDIUM : Font.SIZE_LARGE);
            int style = (bold ? Font.STYLE_BOLD : 0) | (italic ? Font.STYLE_ITALIC : 0);
            face = new FontFace(Font.getFont(special ? Font.FACE_MONOSPACE : Font.FACE_PROPORTIONAL, style, lcduiSize));
            fonts.put(key, face);
        }
        return face;
    }

    /** Drops the cached fonts. */
    public static synchronized void reset() {
        fonts.clear();
    }
}
