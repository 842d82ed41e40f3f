package app.sim;

/**
 * Unchecked and message-less, so callers of loadSimInfo are not forced to catch it.
 */
public final class SimInfoException extends RuntimeException {
	// Nothing to do
}
