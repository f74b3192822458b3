/*
 * Sends plain and levelled log lines to the backup assistant through a remote log configuration;
 * getInstance decides whether a wrapper exists at all, so callers must handle a null result.
 */
package unnamed;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.RemoteLogConfig;
import com.ixdaria.backup.cmd.DebugFlags2;

public class AssistantWrapper
{
	private final RemoteLogConfig config;

	protected AssistantWrapper(RemoteLogConfig aConfig)
	{
		config = aConfig;
	}

	public boolean isEnabled()
	{
		return config.isEnabled();
	}

	public void writeLine(String aStr)
	{
		config.logInfo(aStr);
	}

	public void writeLevel(int aLevel, String aStr)
	{
		config.logWarn(aLevel, aStr);
	}

	protected static AssistantWrapper getInstance()
	{
		// control log from backup assistant
		if (!com.ixdaria.cbs.CommandBase.jobEnabled)
		{
			return null;
		}
		
		// A non-empty host name override is applied before the configuration is read, even when
		// that read then yields null.
		if(DebugFlags2.avmHostname != null && !"".equals(DebugFlags2.avmHostname))
		{
			SystemInfo.setLocalhostName(DebugFlags2.avmHostname);
		}
		
		RemoteLogConfig lConfig = RemoteLogConfig.fromSystemProperty();
		if (lConfig != null)
		{
			return new AssistantWrapper(lConfig);
		}
		return null;
	}

}
