package javax.microedition.io;

import java.io.IOException;

/**
 * A connection Connector opened.
 */
public interface Connection {
  /**
   * Ends what Connector.open started. The connection is not used after this.
   */
  void close() throws IOException;
}
