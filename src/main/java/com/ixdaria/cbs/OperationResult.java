/*
 * Pairs a success flag with a message; there are no setters, and the default is failure with an
 * empty message.
 */
package com.ixdaria.cbs;

/**
 * An operation result container
 */
public class OperationResult {
    private boolean success;
    private String message;

    public OperationResult() {
        this(false,"");
    }

    public OperationResult(boolean success,String message) {
        this.success = success;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
