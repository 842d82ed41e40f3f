package javax.microedition.midlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.wireless.messaging.MessageConnection;

/**
 * What the J2ME classes need from the Android host. The J2ME classes name no Android or framework
 * type: Robolectric loads every javax.* class outside its sandbox, so they reach the host only
 * through this class, whose implementation, com.garsario.framework.j2me.AndroidHost, is found
 * through the calling thread's class loader.
 */
public abstract class Host {
  /**
   * Named as a string, so this class loads without the framework on its class path.
   */
  private static final String IMPLEMENTATION = "com.garsario.framework.j2me.AndroidHost";

  private static Host host;
  private static ClassLoader hostLoader;

  protected Host() {
  }

  public static synchronized Host get() {
    // The context loader comes first. Under Robolectric it is the sandbox loader that sees the
    // Android classes.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null) {
      loader = Host.class.getClassLoader();
    }
    // A different loader gets a fresh host, and the old one is dropped.
    if (host == null || hostLoader != loader) {
      try {
        // The implementation needs a public no-argument constructor.
        host = (Host) Class.forName(IMPLEMENTATION, true, loader).getDeclaredConstructor()
            .newInstance();
      } catch (ReflectiveOperationException e) {
        // A missing implementation surfaces here on the first J2ME call.
        throw new IllegalStateException(e);
      }
      hostLoader = loader;
    }
    return host;
  }

  public abstract Image createImage(String name) throws IOException;

  public abstract Image createImage(byte[] data, int offset, int length);

  public abstract Image createImage(int width, int height);

  public abstract Image createImage(Image image, int x, int y, int width, int height,
      int transform);

  public abstract Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha);

  public abstract Font createFont(int face, int style, int size);

  /** A Graphics in its starting state over the screen's back buffer, or null without a screen. */
  public abstract Graphics beginPaint();

  /** Shows what was painted since beginPaint. */
  public abstract void endPaint();

  /** Game coordinates of a point in view coordinates. */
  public abstract int gameX(int viewX);

  public abstract int gameY(int viewY);

  public abstract void notifyDestroyed();

  public abstract void platformRequest(String url);

  /** The app's private folder for record stores. */
  public abstract File recordStoreDir();

  public abstract Player createPlayer(InputStream stream);

  public abstract MessageConnection openMessageConnection(String address);
}
