package javax.microedition.media;

/**
 * Told of a Player's events.
 */
public interface PlayerListener {
  /**
   * Events arrive as these strings; compare them with equals.
   */
  String STARTED = "started";
  String END_OF_MEDIA = "endOfMedia";

  void playerUpdate(Player player, String event, Object eventData);
}
