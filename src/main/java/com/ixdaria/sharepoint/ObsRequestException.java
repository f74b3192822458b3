/*
 * Error for HTTP 515 replies, with its error code fixed at 515.
 */
package com.ixdaria.sharepoint;

public class ObsRequestException extends FtpAccessException {

    public ObsRequestException(String msg) {
        super(msg);
        this.setErrorCode(515);
    }

}
