package com.ixdaria.cbs;

/**
 * The parent class of user operations related exceptions.
 */
public class UserOperationException extends OperationException {

    /**
     * This may be empty when the error is not tied to one user.
     */
    private String userName;

    /**
     * Constructor.
     * @param message String - error message string.
     * @param userName String - affected user name.
     */
    public UserOperationException(String message, String userName) {
        // The message is passed through unchanged, and the user name is kept apart so handlers can
        // read it without parsing the text.
        super(message);
        this.userName = userName;
    }

    /**
     * Get affected user name.
     * @return String - user name.
     */
    public String getUserName() {
        return userName;
    }
}
