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
}
