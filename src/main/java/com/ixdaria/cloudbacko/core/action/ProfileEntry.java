/*
 * Holds a profile context with a label and a modification time, and offers static helpers that
 * read the user profile from a ProjectInfo. Each helper gives -1 or null when ginfo or its profile
 * is missing.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

import java.io.File;

class ProfileEntry 
{
	public ProjectInfo context;
	public String label;
	public long modified;

	public ProfileEntry(ProjectInfo ginfo, String name, long lth)
	{
		context = ginfo;
		label = name;
		modified = lth;
	}

	public static long getProfileLastModified(ProjectInfo ginfo)
	{
		UserProfile profile = ginfo != null ? ginfo.getUserProfile() : null;
		if (profile == null)
		{
			return -1L;
		}

		// A HomeUserProfile is timed by its logon file, and other profiles by their own file. A
		// missing file gives -1.
		File f = null;
		if (profile instanceof HomeUserProfile)
		{
			f = ginfo.getCbhLogonFile();
		}
		else
		{
			f = profile.getFile();
		}
		return f.exists() ? f.lastModified() : -1L;
	}

	public static String getServerAddress(ProjectInfo ginfo)
	{
		UserProfile profile = ginfo != null ? ginfo.getUserProfile() : null;
		String addr = null;
		// The address is only built in server mode. A port other than -1 is appended, so host h
		// with port 8080 yields "h:8080".
		if (profile != null && ginfo.isServerMode())
		{ 
			ServerSettings ss = profile.getServerSettings();
			addr = ss != null ? ss.getHost() : null;
			int port = ss != null ? ss.getPort() : -1;
			if (port != -1)
			{
				addr += ":" + port;
			}
		}
		return addr;
	}

	public static String getProfileName(ProjectInfo ginfo)
	{
		UserProfile profile = ginfo != null ? ginfo.getUserProfile() : null;
		String label = profile != null ? profile.getName() : null;
		return label;
	}
	
}
