/*
 * Read-only view of one transaction's ID, result code and message.
 */
package com.garsafen.mobile.api;

public interface TransactionStatus {
	
	String getTransactionId();

	String getResultCode();

	String getResultMessage();
	
}
