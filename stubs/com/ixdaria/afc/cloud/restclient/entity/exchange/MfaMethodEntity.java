// Stand-in for the Microsoft multi-factor authentication method entry (sign-in/MFA, in no file; the 007
// server's MFA wizard lists the same entity from its auth client): one method a Microsoft account offers,
// its method id (PhoneAppNotification, PhoneAppOTP, OneWaySMS, TwoWayVoice...) and display text. It
// verifies nothing; this build's GraphAuthHelper lists none (every sign-in is refused).
package com.ixdaria.afc.cloud.restclient.entity.exchange;

public class MfaMethodEntity
{
	private final String authMethodId;
	private final String display;

	public MfaMethodEntity(String authMethodId, String display)
	{
		this.authMethodId = authMethodId;
		this.display = display;
	}

	public String getAuthMethodId()
	{
		return authMethodId;
	}

	public String getDisplay()
	{
		return display;
	}
}
