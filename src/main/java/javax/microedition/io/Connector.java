package javax.microedition.io;

/**
 * Opens connections. The only kind is a message connection to a phone number, given as
 * "sms://number" or the bare number.
 */
public final class Connector {
  private Connector() {
  }

  public static Connection open(String name) {
    return new SmsConnection(name.startsWith("sms://") ? name.substring(6) : name);
  }
}
