package javax.microedition.io;

import javax.microedition.midlet.Host;

/**
 * Opens connections. The only kind is a message connection to a phone number, given as
 * "sms://number" or the bare number.
 */
public final class Connector {
  private Connector() {
  }

  public static Connection open(String name) {
    // A null name throws NullPointerException at startsWith.
    return Host.get().openMessageConnection(
        name.startsWith("sms://") ? name.substring(6) : name);
  }
}
