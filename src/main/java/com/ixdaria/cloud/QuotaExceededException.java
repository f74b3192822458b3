/*
 * Account error for an exceeded user quota, with a fixed English default message.
 */
package com.ixdaria.cloud;

public class QuotaExceededException extends AccountException {
    public QuotaExceededException() {
        this("User quota exceeded.");
    }

    public QuotaExceededException(String message) {
        super(message);
    }
}
