/*
 * Stand-in for the purchase/licence service failure (not rebuilt; in no file).
 *
 * Thrown when the purchase (shop) or licence service refuses or cannot answer. Unchecked, as the
 * screens catch it around any manager call (ProjectInfo.getLicenseManager, getUpdateManager).
 * It may carry the licence record the service still gave; this build holds none, so the record
 * is always null and no check passes through it.
 */
package com.ixdaria.cloudbacko;

public class BuyManagerException extends RuntimeException
{
	private final LicenseInfo2 licenseInfo;

	public BuyManagerException(String message)
	{
		this(message, null);
	}

	public BuyManagerException(String message, LicenseInfo2 licenseInfo)
	{
		super(message);
		this.licenseInfo = licenseInfo;
	}

	/** The licence record the failing service still gave (none in this build: null). */
	public LicenseInfo2 getLicenseInfo()
	{
		return licenseInfo;
	}

	/** Same as getLicenseInfo (the name the change-key panel uses). */
	public LicenseInfo2 getLicense()
	{
		return licenseInfo;
	}
}
