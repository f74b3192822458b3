/*
 * Builds a handle around the parsed remote log configuration. It returns null when jobs are
 * disabled or nothing parses, and pushes a configured host name into SystemInfo first.
 */
package unnamed;

import com.ixdaria.sharepoint.BaseCommand;
import com.ixdaria.sharepoint.ProxmoxAvmConfig;
import com.ixdaria.sharepoint.RemoteLogConfig;
import com.ixdaria.sharepoint.SystemInfo;

public class AppHandle
{
	private final RemoteLogConfig handle;

	protected AppHandle(RemoteLogConfig handle)
	{
		this.handle = handle;
	}

	protected static AppHandle create()
	{
		if (!BaseCommand.jobEnabled)
		{
			return null;
		}
		
		// Applied before RemoteLogConfig.parse is called; a null or empty value leaves the system
		// host name as it was.
		if(ProxmoxAvmConfig.HOSTNAME != null && !"".equals(ProxmoxAvmConfig.HOSTNAME))
		{
			SystemInfo.setHostName(ProxmoxAvmConfig.HOSTNAME);
		}
		
		RemoteLogConfig remoteLogConfig = RemoteLogConfig.parse();

		return remoteLogConfig != null ? new AppHandle(remoteLogConfig) : null;
	}
}
