package javax.microedition.midlet;

/**
 * A J2ME application. The launcher Activity runs its life cycle; it ends with the Activity.
 */
public abstract class MIDlet {
  protected MIDlet() {
  }

  protected abstract void startApp();

  protected abstract void pauseApp();

  protected abstract void destroyApp(boolean unconditional);

  /** The MIDlet has ended: the host Activity finishes. Callable from any thread. */
  public final void notifyDestroyed() {
    // Returns at once. The host ends the Activity.
    Host.get().notifyDestroyed();
  }

  /** Hands the URL to the host as a view request. The MIDlet need not exit first. */
  public final boolean platformRequest(String url) {
    Host.get().platformRequest(url);
    // Always false: the MIDlet is never told it must exit first.
    return false;
  }
}
