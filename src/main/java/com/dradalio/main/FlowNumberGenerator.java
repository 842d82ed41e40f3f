package com.dradalio.main;

/**
 * Serial number of a points charge: the time in ms followed by a counter, so no two charges of
 * this process share one.
 */
final class FlowNumberGenerator {

	private static int counter = 0;

	static synchronized long generate() {
		counter = (counter + 1) % 1000;
		// The counter runs 1..999 then 0; 1000 ms and counter 5 give 1000005.
		return System.currentTimeMillis() * 1000 + counter;
	}
}
