package com.garsafen.mobile.api;

/**
 * An enumeration of possible network status results returned by the Boku API.
 * <p>
 * 	The current status of availability for the user's <code>merchantId</code> on their
 *  current network.
 * <dl>
 	<dt>AVAILABLE</dt> 	<dd>all Boku services are live and available</dd>
 	<dt>MAINTENANCE</dt> 	<dd>maintenance</dd>
 	<dt>DISABLED</dt> 	<dd>the provider for the current MCC/MNC is not enabled for <code>merchantId</code></dd>
 * </dl>
 * @see BokuService#checkNetworkAvailability(Context, CharSequence, CharSequence, CharSequence)
 */
public enum BokuAvailability {
	/** all Boku services are live and available */
	AVAILABLE,
	/** maintenance */
	MAINTENANCE,
	/** the provider for the current MCC/MNC is not enabled for <code>merchantId</code> */
	DISABLED,
	/** an error occurred connecting to the Boku API */
	ERROR;
}
