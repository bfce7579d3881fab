/*
 * Wraps another InputStream and forwards single-byte reads, array reads and close straight to it;
 * skip and available are not overridden, so they keep InputStream's own behaviour.
 */
package engine.text.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that reads through to the stream it wraps.
 */
public class TextInputStream extends InputStream {
    private final InputStream in;

    public TextInputStream(InputStream in) {
        this.in = in;
    }

    public int read() throws IOException {
        return this.in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return this.in.read(b, off, len);
    }

    public void close() throws IOException {
        this.in.close();
    }
}
