package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's screen: it shows one Displayable at a time.
 */
public class Display {
  private static Display display;

  private final MIDlet midlet;
  /**
   * Volatile, so the event and game threads both read the latest setCurrent.
   */
  private volatile Displayable current;

  private Display(MIDlet midlet) {
    this.midlet = midlet;
  }

  public static synchronized Display getDisplay(MIDlet midlet) {
    // Only one Display exists. Asking with another MIDlet replaces it and drops what it showed.
    if (display == null || display.midlet != midlet) {
      display = new Display(midlet);
    }
    return display;
  }

  public void setCurrent(Displayable displayable) {
    current = displayable;
    // A newly shown Canvas gets painted at the next serviceRepaints.
    if (displayable instanceof Canvas) {
      ((Canvas) displayable).repaint();
    }
  }

  public Displayable getCurrent() {
    return current;
  }

  /** The Displayable shown now, or null before a MIDlet shows one. */
  static synchronized Displayable shown() {
    return display == null ? null : display.current;
  }
}
