/*
 * Error for failed operations, with its error code fixed at 512, the status mapped here.
 */
package com.ixdaria.sharepoint;

public class OperationFailedException extends FtpAccessException {

    public OperationFailedException(String message) {
        super(message);
        this.setErrorCode(512);
    }

}
