package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message to an "sms://" address through the device's messaging service, on its own
 * thread; the screen polls isDone and then isFailed.
 */
final class SmsSender implements Runnable {
    private final SmsSendScreen screen;
    private final String address;
    private final String text;
    private volatile boolean done;
    private volatile boolean failed;

    SmsSender(SmsSendScreen screen, String address, String text) {
        this.screen = screen;
        this.address = address;
        this.text = text;
    }

    /**
     * Opens the connection, sends the text and closes the connection; any error marks the send
     * failed.
     */
    public final void run() {
        try {
            screen.connection = (MessageConnection) Connector.open(address);
            screen.message = (TextMessage) screen.connection.newMessage(MessageConnection.TEXT_MESSAGE);
            screen.message.setPayloadText(text);
            screen.connection.send(screen.message);
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } finally {
            if (screen.connection != null) {
                try {
                    screen.connection.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                screen.connection = null;
            }
            done = true;
        }
    }

    final boolean isDone() {
        return done;
    }

    final boolean isFailed() {
        return failed;
    }
}
