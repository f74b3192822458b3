package com.ixdaria.cbs;

/**
 * Represents a user home rename error during user ownership transfer.
 */
public class UserHomeRenameException extends UserOperationException {

    /**
     * Constructor.
     * @param userName String - name of the affected user.
     */
    public UserHomeRenameException(String userName) {
        // The bracketed key at the start of the message names the error kind for handlers.
        super("[" + "OperationException.UserHomeRenameException" + "] User '" + userName
                + "' ownership transfer cannot be proceeded.", userName);
    }
}
