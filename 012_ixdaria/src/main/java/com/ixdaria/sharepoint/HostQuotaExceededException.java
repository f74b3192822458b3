/*
 * Exception for an exceeded host quota; the no-argument form uses a fixed message.
 */
package com.ixdaria.sharepoint;

public class HostQuotaExceededException extends FtpAccessException {

    public HostQuotaExceededException() {
	    this("HOST_QUOTA_EXCEEDED");
    }

	public HostQuotaExceededException(String message) {
		super(message);
	}
}
