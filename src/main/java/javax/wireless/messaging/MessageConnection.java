package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Sends messages to the address it was opened for.
 */
public interface MessageConnection extends Connection {
  String TEXT_MESSAGE = "text";

  /**
   * Ask with TEXT_MESSAGE to get a TextMessage.
   */
  Message newMessage(String type);

  /** Returns once the message is sent; throws when it was not. */
  void send(Message msg) throws IOException;
}
