/*
 * Signals that a license server name could not be resolved, as a LicenseException with error code
 * E423, optionally naming the host.
 */
package com.ixdaria.cbs;

public class LicUnknownHostException extends LicenseException {

	public LicUnknownHostException() {
		super ("[SdException.LicUnknownHostExpt] E423 - Unknown Host Error. ");
	}

	public LicUnknownHostException(String host) {
		super ("[SdException.LicUnknownHostExpt] E423 - Unknown Host Error. The license server \""
				+ host + "\" cannot be resolved.");
	}
}
