package toolkit.ui.widgets;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The drawing surface handed to widgets: an lcdui Graphics plus the widget font, with top-left text
 * drawing and text wrapping.
 */
public final class GraphicsContext {
    private static GraphicsContext shared;

    private Graphics g;
    private FontFace font;

    GraphicsContext(Graphics g) {
        this.g = g;
    }

    /** The one context every widget draws and measures with. */
    static synchronized GraphicsContext getShared() {
        if (shared == null) {
            // Until the canvas hands over its buffer, a one-pixel image serves for measuring.
            shared = new GraphicsContext(Image.createImage(1, 1).getGraphics());
        }
        return shared;
    }

    void setGraphics(Graphics g) {
        this.g = g;
        if (font != null) {
            g.setFont(font.getFont());
        }
    }

    public void setColor(int color) {
        g.setColor(color);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /** 0 solid, 1 dotted. */
    public void setStrokeStyle(int style) {
        g.setStrokeStyle(style);
    }

    public void setFont(FontFace font) {
        this.font = font;
        if (font != null) {
            g.setFont(font.getFont());
        }
    }

    /** Draws the string with its top-left corner at (x, y). */
    public void drawString(String text, int x, int y) {
        if (text != null) {
            g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        if (image != null) {
            g.drawImage(image, x, y, anchor);
        }
    }

    public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        g.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        g.drawRoundRect(x, y, w, h, arcW, arcH);
    }

    /** A rounded outline thickness pixels wide, growing inwards. */
    public void drawThickRoundRect(int x, int y, int w, int h, int arcW, int arcH, int thickness) {
        for (int i = 0; i < thickness; i++) {
            g.drawRoundRect(x + i, y + i, w - 2 * i, h - 2 * i, arcW, arcH);
        }
    }

    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /** The number of lines the text takes at this width with the current font. */
    public int countLines(String text, int width, boolean wrap) {
        return splitLines(text, width, wrap).size();
    }

    /** Draws the text left aligned in the box, wrapped to w when wrap is set, at most lines lines. */
    public void drawText(String text, int x, int y, int w, int h, int align, boolean wrap, int lines) {
        Vector split = splitLines(text, w, wrap);
        int lineHeight = font == null ? g.getFont().getHeight() : font.getHeight();
        int n = Math.min(lines, split.size());
        for (int i = 0; i < n; i++) {
            g.drawString((String) split.elementAt(i), x, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    private int stringWidth(String s) {
        return font == null ? g.getFont().stringWidth(s) : font.stringWidth(s);
    }

    /** Splits at newlines and, when wrap is set, at spaces (or inside a word too long for w). */
    Vector splitLines(String text, int w, boolean wrap) {
        Vector result = new Vector();
        if (text == null) {
            text = "";
        }
        int start = 0;
        int len = text.length();
        while (true) {
            int nl = text.indexOf('\n', start);
            String para = nl < 0 ? text.substring(start) : text.substring(start, nl);
            if (!wrap || w <= 0) {
                result.addElement(para);
            } else {
                wrapParagraph(para, w, result);
            }
            if (nl < 0) {
                break;
            }
            start = nl + 1;
            if (start > len) {
                break;
            }
        }
        return result;
    }

    private void wrapParagraph(String para, int w, Vector out) {
        if (stringWidth(para) <= w) {
            out.addElement(para);
            return;
        }
        int pos = 0;
        int n = para.length();
        while (pos < n) {
            int end = pos;
            int lastSpace = -1;
            while (end < n && stringWidth(para.substring(pos, end + 1)) <= w) {
                if (para.charAt(end) == ' ') {
                    lastSpace = end;
                }
                end++;
            }
            if (end == n) {
                out.addElement(para.substring(pos));
                return;
            }
            if (lastSpace > pos) {
                out.addElement(para.substring(pos, lastSpace));
                pos = lastSpace + 1;
            } else {
                if (end == pos) {
                    end = pos + 1;
                }
                out.addElement(para.substring(pos, end));
                pos = end;
            }
        }
    }
}
