/*
 * Carries remote-log settings from a parent JVM to a child through a system property of the form
 * host[]path[]Y|N, built by addArgument and read by fromSystemProperty. Log lines go to standard
 * output as millis[]level[]group[]text, and parseLogEntry splits them back into a RemoteJobLog.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.RemoteJobLog;

import java.util.List;

public class RemoteLogConfig
{
	/**
	 * Read once when the class loads, so setting the property later in the same JVM has no effect.
	 */
	private static final String REMOTE_LOG_PROPERTY = System.getProperty("com.ixdaria.obcs.sch.job.proxmox.avm.remotelog");

	private final String host;

	private final String path;

	private final boolean enabled;

	private RemoteLogConfig(String host, String path, boolean enabled)
	{
		super();
		this.host = host;
		this.path = path;
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void logInfo(String data)
	{
		// Info lines always use group 1; warnings take the caller's group.
		print(4, 1, data);
	}

	public void logWarn(int groupId, String data)
	{
		print(5, groupId, data);
	}

	private synchronized void print(int level, int groupId, String data)
	{
		// Example: logWarn(2, "disk") prints "<millis>[]5[]2[]disk". Synchronized so concurrent
		// calls do not interleave through this method.
		System.out.println(System.currentTimeMillis() + "[]" + level + "[]" + groupId + "[]" + data);
	}

	public static RemoteJobLog parseLogEntry(String line)
	{
		String serial[] = StringUtil.split(line, "[]");
		// Lines with fewer than four fields are not log entries and yield null.
		if (serial.length < 4)
		{
			return null;
		}

		try
		{
			int index = 0;
			return new RemoteJobLog(
					0L, 
					null,
					null, 
					Long.parseLong(serial[index++]), 
					Integer.parseInt(serial[index++]), 
					Integer.parseInt(serial[index++]), 
					serial[index++]);
		}
		catch (Throwable t)
		{
			// If any number fails to parse, the whole line is kept as text with the current time
			// and fixed level and group values.
			return new RemoteJobLog(
					0L, 
					null, 
					null, 
					System.currentTimeMillis(), 
					1, 
					3, 
					line);
		}
	}

	public static RemoteLogConfig fromSystemProperty()
	{
		String data = REMOTE_LOG_PROPERTY;
		if (data == null || "".equals(data))
		{
			return null;
		}

		String serial[] = StringUtil.split(data, "[]");
		// Fewer than three fields disables remote logging entirely; extra fields are ignored.
		if (serial.length < 3)
		{
			return null;
		}

		int index = 0;
		String host = serial[index++];
		String path = serial[index++];
		// Any case of "Y" enables logging; every other value disables it.
		boolean enabled = serial[index++].equalsIgnoreCase("Y");

		return new RemoteLogConfig(host, path, enabled);
	}

	public static void addArgument(String host, String path, boolean enabled, List<String> argu)
	{
		// Produces the -D argument that fromSystemProperty in the child JVM splits back into host,
		// path and flag.
		argu.add("-Dcom.ixdaria.obcs.sch.job.proxmox.avm.remotelog=" + host + "[]" + path + "[]" + (enabled ? "Y" : "N"));
	}
}
