package lib.dict.core;

/**
 * Static helpers for zero-terminated char arrays.
 */
public final class CharArrayUtil {
    private CharArrayUtil() {
    }

    /** The number of characters before the first '\0', or the array length. */
    public static int textLength(char[] text) {
        int n = 0;
        while (n < text.length && text[n] != 0) {
            n++;
        }
        return n;
    }

    /** Compares character by character up to the terminators: 0 only for identical words. */
    public static int compareExact(char[] a, char[] b) {
        int la = textLength(a);
        int lb = textLength(b);
        for (int i = 0; i < la && i < lb; i++) {
            if (a[i] != b[i]) {
                return a[i] - b[i];
            }
        }
        return la - lb;
    }
}
