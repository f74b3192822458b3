/*
 * Stand-in for the mobile sign-in (two-step verification) device copy (not rebuilt; in no file).
 *
 * The copy of an authenticator device that the repair and setup dialogs edit (the settings page
 * clones a device into it; the phone recovery copies the device and sets the new phone number).
 * The caller takes the copy back only when the dialog marked it valid, that is when the sign-in
 * service completed the repair. This build has no sign-in service: no dialog completes, so a copy
 * is never valid and no device is changed through it.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

public class JMobileFeatureRepairDevicePanel$MfaDevice extends MobileAuthenticationDevice
{
	private boolean valid = false;
	private String countryCode;
	private String phoneNumber;

	/** Whether the sign-in service completed the repair of this copy (never in this build). */
	public boolean isValid()
	{
		return valid;
	}

	/** Marks the copy as completed by the sign-in service. */
	protected void setValid(boolean valid)
	{
		this.valid = valid;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
}
