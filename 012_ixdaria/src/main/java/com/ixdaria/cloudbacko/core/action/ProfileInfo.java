/*
 * Holds a project connection with a name and timestamp, and offers static helpers that read a
 * project's user profile; each helper returns null or -1 instead of throwing when the project or
 * its profile is null.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

import java.io.File;

class ProfileInfo
{
	// == Attributes ==

	// -- Visible
	public ProjectInfo connection;

	public String name;

	public long timestamp;

	// == Constructor ==

	public ProfileInfo(ProjectInfo connection, String name, long timestamp)
	{
		this.connection = connection;
		this.name = name;
		this.timestamp = timestamp;
	}

	// == Utility Methods ==

	public static long getFileTime(ProjectInfo pi)
	{
		UserProfile profile = pi != null ? pi.getUserProfile() : null;
		
		if (profile == null)
		{
			return -1L;
		}
		
		File file;
		
		// Home profiles take their file from the project itself, other profiles from the profile
		// object.
		if(profile instanceof HomeUserProfile)
		{
			file = pi.getProfileFile();
		}
		else
		{
			file = profile.getFile();
		}

		if (file.exists())
		{
			return file.lastModified();
		}

		// -1 also covers a profile file that does not exist on disk.
		return -1L;
	}

	public static String getServerAddress(ProjectInfo pi)
	{
		UserProfile profile = pi != null ? pi.getUserProfile() : null;
		String serverAddr = null;
		
		if (profile == null || !pi.isConnected())
		{
			return null;
		}

		ServerSettings serverSettings = profile.getServerSettings();
		
		String host = serverSettings != null ? serverSettings.getHost() : null;

		int port = serverSettings != null ? serverSettings.getPort() : -1;
		
		// A port of 8080 gives "host:8080"; with no server settings both host and port fall back,
		// so the result is null.
		serverAddr = port != -1 ? host + ":" + port : host;
		
		return serverAddr;
	}

	public static String getProfileName(ProjectInfo pi)
	{
		UserProfile profile = pi != null ? pi.getUserProfile() : null;
		
		return profile != null ? profile.getName() : null;
	}
}
