/* Stand-in for the phone's SMS service (JSR 120 javax.wireless.messaging): only what the program calls. */
package javax.wireless.messaging;

/** A message to send. */
public interface Message {
}
