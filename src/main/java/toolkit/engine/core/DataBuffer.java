package toolkit.engine.core;

/**
 * A reusable byte buffer; only the first length bytes of data are valid.
 */
public final class DataBuffer {
    public byte[] data;
    public int length;
}
