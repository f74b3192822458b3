package com.ixdaria.cbs;

/**
 * Represents unknown operations are being executing for this user.
 * Ownership transfer cannot proceed.
 */
public class UnknownOperationsRunningException extends UserOperationException {

    /**
     * Constructor.
     * @param userName String - name of the locked user.
     */
    public UnknownOperationsRunningException(String userName) {
        // The message names no operation, only the user.
        super("[" + "OperationException.RunningUnknownOperationsException" + "] User '" + userName
                + "' is running some operations. Ownership transfer cannot be proceed until all operations finished.", userName);
    }
}
