/*
 * Reports a transaction outcome through the TransactionStatus interface. The ID, result code and
 * message are fixed at construction, have no setters, and are returned as given, null included.
 */
package boku.sdk;

import com.garsafen.mobile.api.TransactionStatus;

public final class TransactionResult implements TransactionStatus {

    private String transactionId;
    private String resultCode;
    private String resultMessage;

    public TransactionResult(String transactionId, String resultCode, String resultMessage) {
        this.transactionId = transactionId;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    @Override
    public final String getTransactionId()
    {
        return this.transactionId;
    }

    @Override
    public final String getResultCode()
    {
        return this.resultCode;
    }

    @Override
    public final String getResultMessage()
    {
        return this.resultMessage;
    }
}
