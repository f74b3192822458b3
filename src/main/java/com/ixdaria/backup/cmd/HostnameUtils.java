/*
 * Reads the hostname from the hostname command and writes hostname and hosts files under dir/etc,
 * which the constructor creates if missing. updateHostname writes both files before committing
 * either, and readHosts returns the entries kept in the hosts file's managed block.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class HostnameUtils extends SystemdServiceUtils
{
	private final File hostsFile;

	private final File hostnameFile;

	public HostnameUtils(ControlManagerBase cm, File dir, boolean isSimulate)
	{
		super(cm, isSimulate);

		File etc = new File(dir, "etc");

		if (!FileUtil.exists(etc))
			FileUtil.mkdirs(etc);

		this.hostsFile = new File(etc, "hosts");

		this.hostnameFile = new File(etc, "hostname");
	}

	@Override
	protected String getModuleName()
	{
		return "HostnameUtils";
	}

	public String getHostname()
	{
		CommandOutput o = new CommandOutput();

		if (simulate)
			o.addLine("debianTest");
		else
			executeCommand(new String[] { "hostname" }, o, false);

		// Returns the first output line trimmed, or "" when the command printed nothing.
		for (String s : o.getLines())
			return s.trim();
		return "";
	}

	public void updateHostname(String hostname, List<String> hosts) throws IOException
	{
		FileUtil.mkdirs(hostnameFile.getParentFile());

		HostnameFileWriter hostnameWriter = new HostnameFileWriter(hostnameFile);

		hostnameWriter.writeHostname(hostname);

		FileUtil.mkdirs(hostsFile.getParentFile());

		HostsFile hostsWriter = new HostsFile(hostsFile);

		hostsWriter.writeHosts(hostname, hosts);

		// Commits come after both writes, so an IOException from either write leaves neither file
		// committed.
		hostnameWriter.commit();

		hostsWriter.commit();

		if (isDebugEnabled())
		{
			if (hosts != null)
				log("Update hostname to '" + hostname + "' with '" + hosts.size() + "' hosts");
			else
				log("Update hostname to '" + hostname + "' without hosts");
		}
	}

	public List<String> readHosts()
	{
		return new HostsFile(hostsFile).readManagedHosts();
	}

	public static String getHostnameCommand()
	{
		return "hostname";
	}

	public static String getFirstOutputLine(String output)
	{
		return splitLines(output)[0];
	}
}
