package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * MFA stand-in (no file holds this class): a device-list entry for a TOTP authenticator
 * (MobileAuthenticationDevice.isTotp()). See DeviceItem.
 */
public class TotpDevice extends DeviceItem
{
	public TotpDevice(MobileAuthenticationDevice device)
	{
		super(device);
	}
}
