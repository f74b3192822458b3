/*
 * Fetches a resource stream from the server with the stored profile's name and password and
 * returns null whenever it cannot. It continues only when the project reports itself suspended. A
 * null name asks for the default resource and any other name for that named resource.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.core.ProjectInfo;

import java.io.InputStream;

class CloudResourceLoader extends ResourceLoader
{
	@Override
	protected InputStream getResourceInputStream(String sResName)
	{
		try
		{
			ProjectInfo projectInfo = AppSettings.getProjectInfo();

			if (!projectInfo.isSuspended())
			{
				return null;
			}

			UserProfile userProfile = projectInfo.getUserProfile();
			String sUsername = userProfile.getName();
			String sPassword = userProfile.getPassword();

			// Login to obs and retrieve file

			Object obsManager = AppSettings.getProjectInfo().getDefaultObsClient();

			if (obsManager instanceof ObsManagerImpl)
			{
				if (sResName == null)
				{
					return ((ObsManagerImpl)obsManager).getDefaultResource(sUsername, sPassword);
				}
				else
				{
					return ((ObsManagerImpl)obsManager).getResource(sUsername, sPassword, sResName);
				}
			}
			else
			{
				throw new RuntimeException("[JAdPanel.ResourceLoader.getResourceInputStream] ObsManager is in incorrect type.");
			}
		}
		catch (Throwable t)
		{
			// Every failure, including a client of the wrong type, ends here and yields null.
			if (DebugMode.enabled)
			{
				t.printStackTrace();
			}
		}

		return null;
	}
}
