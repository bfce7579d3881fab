/* Stand-in for the phone's SMS service: MicroEmulator's Connector opens "sms://..." with this class. */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Sends nothing: records every message in {@link #sent} and, when the system property "sms.log"
 * names a file, appends a line "number TAB text" to it. With -Dsms.fail=true every send fails.
 */
public class Connection implements ConnectionImplementation, MessageConnection {
    /** Every message sent, as {number, text}, oldest first. */
    public static final List<String[]> sent = new CopyOnWriteArrayList<String[]>();

    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        number = name.substring("sms://".length()).split(":")[0];
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        if (Boolean.getBoolean("sms.fail")) {
            throw new IOException("sending refused (sms.fail)");
        }
        String text = ((Text) msg).text;
        sent.add(new String[] {number, text});
        String log = System.getProperty("sms.log");
        if (log != null) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(log, true), "UTF-8")) {
                out.write(number + "\t" + text + "\n");
            }
        }
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
