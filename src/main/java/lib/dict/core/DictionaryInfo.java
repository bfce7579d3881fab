package lib.dict.core;

/**
 * Facts about the dictionary's data.
 */
public interface DictionaryInfo {
    /** The data version, or null when it is not known. */
    String getDatabaseVersion();
}
