package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.IAccessInfo;

/**
 * Written for this build (in no file): the access info of an OAuth cloud storage destination as
 * the destination form reads it when saving (JBSetDestinationItemPanel.saveSettings copies the user
 * ID and display name onto the OAuth2CloudStorageDestination; the 006 twin reads the same two from
 * its OAuthSupport access info). A plain data holder; no sign-in is done here.
 */
public abstract class OAuthAccessInfo implements IAccessInfo
{
	private String userId;
	private String userDisplayName;

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUserDisplayName()
	{
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName)
	{
		this.userDisplayName = userDisplayName;
	}
}
