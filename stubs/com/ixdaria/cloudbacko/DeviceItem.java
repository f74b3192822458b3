package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * MFA stand-in (no file holds this class): one registered authenticator device in the MFA device
 * list (JMobileAuthenticationDeviceListPanel). The entry shows the device name, keeps the device,
 * and holds as its data the verification methods the recovery service returned for it
 * (RecoveryResult.getData), which the login popup passes on to the phone recovery. It verifies
 * nothing itself.
 */
public abstract class DeviceItem extends ListItem
{
	private final MobileAuthenticationDevice device;

	protected DeviceItem(MobileAuthenticationDevice device)
	{
		super(device.getDeviceName(), device.getDeviceID());
		this.device = device;
	}

	public MobileAuthenticationDevice getDevice()
	{
		return device;
	}

	/** The verification methods the recovery service listed for the device (the entry's data). */
	public String getVerificationMethods()
	{
		Object data = getData();
		return data == null ? null : data.toString();
	}
}
