package com.ixdaria.afc.cloud;

/**
 * Thrown when Google refuses to create a Cloud project because the signed-in user has not yet
 * accepted the Google Cloud Terms of Service (WorkspaceScopeUtil.findOrCreateProject), so callers
 * can tell it apart from other failures.
 */
public class TermsOfServiceException extends CloudException
{
	public TermsOfServiceException(String message)
	{
		super(message);
	}
}
