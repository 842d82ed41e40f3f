package com.garsafen.mobile.api;

/**
 * The client-state of a transaction status reply: the panel keeps polling while it is IN_PROGRESS.
 */
public enum ClientState {
	IN_PROGRESS,
	/**
	 * Any state other than IN_PROGRESS stops the panel's polling.
	 */
	FINISHED;
}
