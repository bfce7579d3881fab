/* Stand-in for the phone's SMS service (JSR 120 javax.wireless.messaging): only what the program calls. */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/** An "sms://" connection that sends messages. */
public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
