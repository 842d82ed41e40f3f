package javax.wireless.messaging;

/**
 * A message of text.
 */
public interface TextMessage extends Message {
  /**
   * This text is the body send transmits.
   */
  void setPayloadText(String data);
}
