/*
 * Leaves ASCII letters, digits and the KEEP punctuation as they are, and %-escapes every other
 * character as its UTF-8 bytes in uppercase hex; null gives null.
 */
package toolkit.ui.widgets;

import java.io.UnsupportedEncodingException;

/**
 * Makes a URL safe to hand to the platform: characters a URL may not hold are %-escaped as UTF-8.
 */
public final class UrlUtil {
    /**
     * '%' is kept, so existing %XX escapes pass through unchanged.
     */
    private static final String KEEP = "-_.~!*'();:@&=+$,/?#[]%";

    private UrlUtil() {
    }

    public static String escape(String url) {
        if (url == null) {
            return null;
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || KEEP.indexOf(c) >= 0) {
                out.append(c);
                continue;
            }
            byte[] bytes;
            try {
                bytes = String.valueOf(c).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Without UTF-8 support, the low byte of the character is escaped instead.
                bytes = new byte[] { (byte) c };
            }
            for (int j = 0; j < bytes.length; j++) {
                // Masking turns the signed byte into 0..255; 'é' becomes bytes C3 A9, giving
                // "%C3%A9".
                int v = bytes[j] & 0xff;
                out.append('%');
                out.append("0123456789ABCDEF".charAt(v >> 4));
                out.append("0123456789ABCDEF".charAt(v & 15));
            }
        }
        return out.toString();
    }
}
