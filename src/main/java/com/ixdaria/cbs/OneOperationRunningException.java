package com.ixdaria.cbs;

/**
 * Represents single specific operation is being executing for this user and
 * ownership transfer cannot proceed.
 */
public class OneOperationRunningException extends UserOperationException {

    private String operationName;

    /**
     * Constructor.
     * @param userName String - name of the locked user.
     * @param operationName String - string of operation name.
     */
    public OneOperationRunningException(String userName, String operationName) {
        // The operation name appears both in the message and in a field, so handlers can read it
        // without parsing the text.
        super("[" + "OperationException.RunningOneOperationException" + "] User '" + userName
                + "' is running '" + operationName
                + "'. Ownership transfer cannot be proceed until all operations finished.", userName);
        this.operationName = operationName;
    }

    /**
     * Get name of the operation running.
     * @return String - operation name.
     */
    public String getOperationName() {
        return operationName;
    }
}
