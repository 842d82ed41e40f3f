package javax.microedition.lcdui;

/**
 * Something the Display can show. Canvas is the only kind the game uses.
 */
public abstract class Displayable {
}
