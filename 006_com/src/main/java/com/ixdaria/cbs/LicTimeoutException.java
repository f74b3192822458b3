/*
 * Signals a timed-out connection to a license server as a LicenseException with error code E422,
 * optionally naming the host.
 */
package com.ixdaria.cbs;

public class LicTimeoutException extends LicenseException {

	public LicTimeoutException() {
		super("[SdException.LicTimeoutExpt] E422 - Connection Timed Out. ");
	}

	public LicTimeoutException(String host) {
		super("[SdException.LicTimeoutExpt] E422 - Connection Timed Out. The connection to license server \""
				+ host + "\" is timed out.");
	}
}
