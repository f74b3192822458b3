package com.ixdaria.cbs;

/**
 * The operation exception related to a refused user ownership.
 */
public class OwnershipRefusedException extends UserOperationException {

    /**
     * Constructor with error message string and affected user name.
     * @param message String - error message string.
     * @param userName String - affected user name.
     */
    public OwnershipRefusedException(String message, String userName) {
        // Adds no state; the type alone tells handlers that the ownership was refused.
        super(message, userName);
    }
}
