package com.ixdaria.cbs;

/**
 * Represents several operations are being executed for this user and
 * ownership transfer cannot proceed.
 */
public class ManyOperationsRunningException extends UserOperationException {

    /**
     * Constructor.
     * @param userName String - name of the locked user.
     * @param operationName String - string of operation name.
     */
    public ManyOperationsRunningException(String userName, String operationName) {
        // The operation name is only embedded in the message text, unlike
        // OneOperationRunningException, which also keeps it in a field.
        super("[" + "OperationException.RunningManyOperationsException" + "] User '" + userName
                + "' is running '" + operationName
                + "' operations. Ownership transfer cannot be proceed until all operations finished.", userName);
    }
}
