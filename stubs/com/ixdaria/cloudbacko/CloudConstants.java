/*
 * Stand-in for the client's licence file names (not rebuilt; in no file).
 *
 * The names of the offline licence files the licence and buy screens write or ask for: the
 * licence request file (sent to sales for a key), the purchase request file and the activation
 * file sales sends back. The file names the product used are in no file; these follow the
 * licence file name of LicenseConstants ("license.lic"). No file of these names is written by
 * this build: the licence manager refuses to make request files (fails closed).
 */
package com.ixdaria.cloudbacko;

public final class CloudConstants
{
	public static final String LICENSE_REQUEST_FILE_NAME = "license_request.lic";

	public static final String PURCHASE_REQUEST_FILE_NAME = "purchase_request.lic";

	public static final String LICENSE_ACTIVATION_FILE_NAME = "license_activation.lic";

	private CloudConstants()
	{
	}
}
