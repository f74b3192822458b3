package com.ixdaria.cbs;

/**
 * The context of a call to the push-notification API (OtpAuthUtil.buildOtpAuthUri, the MFA device and TOTP APIs take
 * one; GetRegDeviceUrl builds it with no arguments). Written from its callers: the client's one caller,
 * OtpAuthUtil.buildOtpAuthUri, only passes it along and reads nothing from it.
 */
public class ApiContext
{
	public ApiContext()
	{
	}

	/**
	 * The test mode of the MFA code checks (MobileOtpVerifier). Nothing in this build sets one (no setter: a test
	 * mode would skip the real check), so it stays off and every code is really verified.
	 */
	private ApiTestMode testMode;

	public boolean isTestMode()
	{
		return testMode != null;
	}

	public ApiTestMode getTestMode()
	{
		return testMode;
	}

	public void clearTestMode()
	{
		testMode = null;
	}
}
