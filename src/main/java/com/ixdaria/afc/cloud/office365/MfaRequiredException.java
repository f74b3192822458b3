// Written for this build, in no file: a Microsoft 365 login failure reason (the account needs multi-factor
// authentication to log in); the MFA wizards (007 UpdateMfaSettings, 008 JBSetOffice365MfaPanel, 009
// MS365SourceExplorer) catch it, ahead of other connection failures, to start the MFA set-up.
package com.ixdaria.afc.cloud.office365;

/**
 * Microsoft 365 login failed: the account needs multi-factor authentication.
 */
public class MfaRequiredException extends Office365ConnectionException
{
	public MfaRequiredException(String message)
	{
		super(message);
	}
}
