package lib.dict.core;

/**
 * The engine's checked exception; its code tells what failed (the resource loader uses 514 for a
 * short read, 515 for no base path and 516 for a missing file).
 */
public class DictionaryException extends Exception {
    private final int code;

    public DictionaryException(int code) {
        super("Dictionary error " + code);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
