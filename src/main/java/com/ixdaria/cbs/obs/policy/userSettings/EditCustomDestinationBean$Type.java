package com.ixdaria.cbs.obs.policy.userSettings;

/**
 * Which value of a custom cloud application (client id, client secret, redirect URI) is asked for;
 * TestDestination.getAppValue and the addWizard EditSource pick the policy's or the default value by it.
 */
public enum EditCustomDestinationBean$Type
{
	ID,
	SECRET,
	REDIRECT_URI
}
