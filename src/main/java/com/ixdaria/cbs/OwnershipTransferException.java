package com.ixdaria.cbs;

/**
 * Represents any ownership transfer error.
 */
public class OwnershipTransferException extends UserOperationException {

    /**
     * Constructor.
     * @param message String - error message string.
     * @param userName String - affected user name.
     */
    public OwnershipTransferException(String message, String userName) {
        // Adds no state; it lets callers catch ownership-transfer failures by type.
        super(message, userName);
    }
}
