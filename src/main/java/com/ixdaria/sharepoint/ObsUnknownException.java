/*
 * Error for otherwise unknown server replies; ObsErrorMapper maps status 531 here.
 */
package com.ixdaria.sharepoint;

public class ObsUnknownException extends FtpAccessException {

    public ObsUnknownException(String msg) {
        super(msg);
    }

}
