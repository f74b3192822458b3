package com.ixdaria.cbs;

/**
 * Represents user ownership is being transferred.
 */
public class OwnershipInProgressException extends UserOperationException {

    /**
     * Constructor.
     * @param userName String - name of the locked user.
     */
    public OwnershipInProgressException(String userName) {
        // The bracketed key at the start of the message names the error kind, and the user name is
        // embedded in quotes.
        super("[" + "OperationException.LockedUserException" + "] User '" + userName
                + "' ownership transfer is in progress.", userName);
    }
}
