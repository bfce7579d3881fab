/*
 * Reads and writes one name as a single UTF string; read builds a new record and write is its
 * exact mirror.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One saved name of the entries record.
 */
final class ItemRecord {
    String name;

    static ItemRecord read(DataInputStream in) throws IOException {
        ItemRecord item = new ItemRecord();
        item.name = in.readUTF();
        return item;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeUTF(this.name);
    }
}
