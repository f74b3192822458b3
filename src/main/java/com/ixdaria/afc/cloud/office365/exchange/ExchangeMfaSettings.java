// Written for this build (in no file): the MFA sign-in settings of a Microsoft 365 account as 007 CloudFileRestoreJob reads
// them (ExchangeOnlineManager.getMfaSettings().isComplete()). MFA sign-in is not part of this build (GraphAuthHelper
// refuses), so the settings are never complete: the caller then cancels mailbox restores with its MFA message.
package com.ixdaria.afc.cloud.office365.exchange;

public class ExchangeMfaSettings
{
	/** No MFA sign-in has been completed for the account. */
	public static final ExchangeMfaSettings INCOMPLETE = new ExchangeMfaSettings();

	private ExchangeMfaSettings()
	{
	}

	/** Whether the account's MFA sign-in is complete: never in this build (fails closed). */
	public boolean isComplete()
	{
		return false;
	}
}
