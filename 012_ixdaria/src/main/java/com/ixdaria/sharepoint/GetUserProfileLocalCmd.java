/*
 * Runs the full server profile load of GetUserProfileCmd, then always saves the shared profile
 * again with the same writeToFile choice; if the load throws, no save takes place.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.UserProfile;

public class GetUserProfileLocalCmd extends GetUserProfileCmd
{

	
	public GetUserProfileLocalCmd(OsUtil osUtil, String loginType, boolean useAccessToken, boolean write2File)
	{
		super(osUtil, loginType, useAccessToken, write2File);
	}

	@Override
	public synchronized void loadUserProfile()
	{
		super.loadUserProfile();
		UserProfile profile = ((OsUtil) owner).getUserProfile();
		String login = profile.getName();
		String plainTextPwd = profile.getPassword();
		SaveUserProfileCmd saveTask = new SaveUserProfileCmd((OsUtil) owner, login, plainTextPwd, false, false, writeToFile);
		saveTask.execute();
	}
}
