/*
 * Stand-in for the licence violation found by a licence check (not rebuilt; in no file).
 *
 * Thrown when the licence check finds a violation (for example more installations than the
 * licence allows); the message and detail are shown on the violation panel. It may carry the
 * licence record that was checked; this build holds none, so the record is always null and no
 * check passes through it.
 */
package com.ixdaria.cloudbacko;

public class LicenseCheckException2 extends BuyManagerException
{
	private final String detail;

	public LicenseCheckException2(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}

	/** Extra text shown with the violation message. */
	public String getDetail()
	{
		return detail;
	}
}
