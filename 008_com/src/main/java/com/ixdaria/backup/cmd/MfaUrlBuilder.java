/*
 * Adds multi-factor parameters to a request URL through the buildMfaUrl hook of ApiRequestBase,
 * using the four values set at construction.
 */
package com.ixdaria.backup.cmd;

public class MfaUrlBuilder extends ApiRequestBase
{
	private String mfaPns;
	private String mfaSession;
	private String phone;
	private String mfaVersion;

	public MfaUrlBuilder(String mfaPns, String mfaSession, String phone, String mfaVersion)
	{
		super();
		this.mfaPns = mfaPns;
		this.mfaSession = mfaSession;
		this.phone = phone;
		this.mfaVersion = mfaVersion;
	}

	@Override
	protected String buildMfaUrl(String url)
	{
		// Each parameter starts with '&', so url must already hold a query string; phone is left
		// out when null or empty.
		return url +
				"&mfaEnabled=1" +
				"&mfaSession=" + mfaSession +
				"&mfaVersion=" + mfaVersion +
				"&mfaPns=" + mfaPns +
				(phone != null && !"".equals(phone) ? "&phone=" + phone : "");
	}
}
