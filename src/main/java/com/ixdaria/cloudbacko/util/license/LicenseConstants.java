package com.ixdaria.cloudbacko.util.license;

/**
 * Names of the client's licence handling (in no file).
 */
public class LicenseConstants
{
	/** The licence file in the client's config home. This build's own name (no file gives it). */
	public static final String LICENSE_FILE_NAME = "license.lic";
}
