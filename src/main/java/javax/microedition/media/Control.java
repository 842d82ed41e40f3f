package javax.microedition.media;

/**
 * A control a Player hands out by name.
 */
public interface Control {
}
