/*
 * Checks a time-based one-time code against one secret key through TotpUtil.verify, or against a
 * list of devices by trying each device's key in turn. Test mode in the shared SmsConfig bypasses
 * TotpUtil: VERIFY_TOTP_INVALID_CODE fails once, and anything else passes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import java.util.List;

public class TotpVerifier
{
	private SmsConfig config;

	public TotpVerifier(SmsConfig config)
	{
		this.config = config;
	}

	public MobileAuthenticationDevice findMatchingDevice(
			  List<MobileAuthenticationDevice> deviceList
			, String totp
	) throws MobileFeatureException
	{
		return findMatchingDevice(deviceList, totp, System.currentTimeMillis());
	}

	public MobileAuthenticationDevice findMatchingDevice(
			  List<MobileAuthenticationDevice> deviceList
			, String totp
			, long currTimestamp
	) throws MobileFeatureException
	{
		// The first device whose key verifies is returned; any exception for a device moves on to
		// the next, and an empty list goes straight to the Invalid code exception.
		for (MobileAuthenticationDevice device : deviceList)
		{
			try
			{
				verifyTotp(device.getSecretKey(), totp, currTimestamp);
				
				return device;
			}
			catch (Exception ig) {
				// Ignore error
			}
		}
		
		throw new MobileFeatureException("Invalid code");
	}
	
	public void verifyTotp(
			  String secretKey
			, String totp
	) throws MobileFeatureException
	{
		verifyTotp(secretKey, totp, System.currentTimeMillis());
	}

	public void verifyTotp(
			  String secretKey
			, String totp
			, long currTimestamp
	) throws MobileFeatureException
	{
		if (config.isTestMode())
		{
			if (config.getTestCase() == MfaTestCase.VERIFY_TOTP_INVALID_CODE)
			{
				config.clearTestCase();
				throw new MobileFeatureException("Invalid code");
			}
			else if (config.getTestCase() == MfaTestCase.VERIFY_TOTP_OK)
			{
				config.clearTestCase();
			}
		}
		else
		{
			// Failure is signalled only by an exception, as no result is read; currTimestamp lets
			// a code be checked against a chosen instant.
			TotpUtil.verify(secretKey, totp, currTimestamp);
		}
	}
}
