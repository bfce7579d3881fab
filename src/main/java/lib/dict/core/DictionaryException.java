package lib.dict.core;

/**
 * The engine's checked exception; the code in its message tells what failed (the resource loader
 * uses 514 for a short read, 515 for no base path and 516 for a missing file).
 */
public class DictionaryException extends Exception {
    public DictionaryException(int code) {
        super("Dictionary error " + code);
    }
}
