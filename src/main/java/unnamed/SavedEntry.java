/*
 * Serializes one string with writeUTF and restores it with readUTF, so the stored form is a
 * two-byte length followed by modified UTF-8.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One saved text of the entries record.
 */
final class SavedEntry {
    String text;

    static SavedEntry read(DataInputStream in) throws IOException {
        SavedEntry entry = new SavedEntry();
        entry.text = in.readUTF();
        return entry;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeUTF(this.text);
    }
}
