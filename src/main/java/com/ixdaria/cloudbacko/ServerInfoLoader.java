package com.ixdaria.cloudbacko;

import java.util.ArrayList;
import java.util.Collection;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.ServerSettings;

/**
 * The backup servers offered in the server settings panel's host list (JServerSettingsItemPanel):
 * the servers the user profile knows, i.e. the backup server of the profile's server settings.
 * No network discovery is made. A server reached over SSL is offered with its port as the HTTPS
 * port, one reached over plain HTTP with its port as the HTTP port; an unread port (-1) is left
 * out ("").
 */
public class ServerInfoLoader
{
	private ServerInfoLoader()
	{
	}

	/** The known servers as ServerInfo entries; empty when the profile holds no server. */
	public static Collection<ServerInfo> load(ProjectInfo projectInfo)
	{
		ArrayList<ServerInfo> servers = new ArrayList<ServerInfo>();
		UserProfile profile = projectInfo != null ? projectInfo.getUserProfile() : null;
		ServerSettings settings = profile != null ? profile.getServerSettings() : null;
		if (settings == null)
		{
			return servers;
		}
		String host = settings.getHost();
		if (host == null || host.trim().isEmpty())
		{
			return servers;
		}
		int port = settings.getPort();
		String portText = port < 0 ? "" : String.valueOf(port);
		if (settings.isSSLEnabled())
		{
			servers.add(new ServerInfo(ServerInfo.TYPE_OBS, host.trim(), "", portText));
		}
		else
		{
			servers.add(new ServerInfo(ServerInfo.TYPE_OBS, host.trim(), portText, ""));
		}
		return servers;
	}
}
