/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The two-step authentication feature of a pairing flow: the authenticator device and, for a
 * TOTP authenticator, the passcode the user typed to confirm it.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

public class MobileAuthFeature extends MobileFeature<MobileAuthenticationDevice>
{
	private String passcode;

	public String getPasscode()
	{
		return passcode;
	}

	public void setPasscode(String passcode)
	{
		this.passcode = passcode;
	}
}
