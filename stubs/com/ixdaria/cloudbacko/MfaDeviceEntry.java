package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * MFA stand-in (no file holds this class): a device-list entry for a mobile-app (push) authenticator,
 * i.e. a MobileAuthenticationDevice that is not TOTP. See DeviceItem.
 */
public class MfaDeviceEntry extends DeviceItem
{
	public MfaDeviceEntry(MobileAuthenticationDevice device)
	{
		super(device);
	}
}
