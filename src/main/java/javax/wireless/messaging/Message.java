package javax.wireless.messaging;

/**
 * A message a MessageConnection sends.
 */
public interface Message {
}
