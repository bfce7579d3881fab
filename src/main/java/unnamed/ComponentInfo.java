package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One product of the dictionary catalog: its names per locale, its directions and its download.
 */
final class ComponentInfo {
    /** Product id. */
    int typeId;
    /** Product priority. */
    int revision;
    /** Download size in bytes. */
    int level;
    /** Download URL. */
    String label;
    /** Date the download was updated. */
    String note;
    /** English locale name to product name. */
    Hashtable strings = new Hashtable();
    TranslationDirection primary;
    TranslationDirection secondary;

    /**
     * The product name for an English locale name, else the English one, else any, else "".
     */
    String lookup(String localeName) {
        String name = (String) this.strings.get(localeName);
        if (name == null) {
            name = (String) this.strings.get("English");
        }
        if (name == null) {
            Enumeration names = this.strings.elements();
            name = names.hasMoreElements() ? (String) names.nextElement() : "";
        }
        return name;
    }

    static ComponentInfo read(DataInputStream in) throws IOException {
        ComponentInfo info = new ComponentInfo();
        info.typeId = in.readInt();
        info.revision = in.readInt();
        info.level = in.readInt();
        info.label = Dictionary.readString(in);
        info.note = Dictionary.readString(in);
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String locale = in.readUTF();
            info.strings.put(locale, in.readUTF());
        }
        if (in.readBoolean()) {
            info.primary = TranslationDirection.read(in);
        }
        if (in.readBoolean()) {
            info.secondary = TranslationDirection.read(in);
        }
        return info;
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(this.typeId);
        out.writeInt(this.revision);
        out.writeInt(this.level);
        Dictionary.writeString(out, this.label);
        Dictionary.writeString(out, this.note);
        out.writeInt(this.strings.size());
        for (Enumeration keys = this.strings.keys(); keys.hasMoreElements();) {
            String locale = (String) keys.nextElement();
            out.writeUTF(locale);
            out.writeUTF((String) this.strings.get(locale));
        }
        out.writeBoolean(this.primary != null);
        if (this.primary != null) {
            this.primary.write(out);
        }
        out.writeBoolean(this.secondary != null);
        if (this.secondary != null) {
            this.secondary.write(out);
        }
    }
}
