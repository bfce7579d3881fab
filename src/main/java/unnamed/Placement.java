package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Checkpoint of an SMS purchase: the operator, the messages sent, completion and its time.
 */
final class Placement {
    /** Link.index of the operator. */
    int x;
    /** Messages already sent. */
    int y;
    /** True once every message is sent. */
    boolean visible;
    /** When the purchase completed. */
    CalendarDate shape;

    static Placement read(DataInputStream in) throws IOException {
        Placement placement = new Placement();
        placement.x = in.readInt();
        placement.y = in.readInt();
        placement.visible = in.readBoolean();
        if (in.readBoolean()) {
            placement.shape = CalendarDate.read(in);
        }
        return placement;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(this.x);
        out.writeInt(this.y);
        out.writeBoolean(this.visible);
        out.writeBoolean(this.shape != null);
        if (this.shape != null) {
            this.shape.write(out);
        }
    }
}
