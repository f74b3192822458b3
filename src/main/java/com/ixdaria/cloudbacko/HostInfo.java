package com.ixdaria.cloudbacko;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Written for this build (no part holds it): what the Hyper-V screens need to know of the host
 * they run on. getHyperVVersion names the host's Hyper-V version in the form of the stored
 * backup set versions (MSVMManager.hyperVVersions keys), load gives the host info of a restore
 * (the restore runs on the local host unless a host name is given), and isNetworkPath tells a
 * working directory that is not on a local disk of that host.
 */
public class HostInfo
{
	private static final Pattern SERVER_RELEASE = Pattern.compile("Windows Server (\\d{4})( R2)?");

	private final CloudRestoreSet restoreSet;
	private final String hostName;

	private HostInfo(CloudRestoreSet restoreSet, String hostName)
	{
		this.restoreSet = restoreSet;
		this.hostName = hostName;
	}

	/**
	 * The host info of a restore of the given set; a null host name means the local host.
	 */
	public static HostInfo load(CloudRestoreSet restoreSet, String hostName)
	{
		return new HostInfo(restoreSet, hostName);
	}

	public CloudRestoreSet getRestoreSet()
	{
		return restoreSet;
	}

	/** The host the restore runs on; the local host name when none was given. */
	public String getHostName()
	{
		if (hostName != null && !"".equals(hostName))
		{
			return hostName;
		}
		String name = System.getenv("COMPUTERNAME");
		if (name == null || "".equals(name))
		{
			try
			{
				name = java.net.InetAddress.getLocalHost().getHostName();
			}
			catch (java.net.UnknownHostException e)
			{
				name = "localhost";
			}
		}
		return name;
	}

	/** Whether the path lies on a network share rather than a local disk of the host. */
	public boolean isNetworkPath(String path)
	{
		return FileUtil.isNetworkPath(path);
	}

	/**
	 * The Hyper-V version of this host as a stored backup set version: "Microsoft Hyper-V Server"
	 * for Windows Server 2008, "Microsoft Hyper-V Server R2" for 2008 R2, else "Microsoft Hyper-V
	 * Server " + the release year (+ " R2"). Null when the host is no Windows Server.
	 */
	public static String getHyperVVersion()
	{
		String os = System.getProperty("os.name", "");
		Matcher m = SERVER_RELEASE.matcher(os);
		if (!m.find())
		{
			return null;
		}
		String year = m.group(1);
		boolean r2 = m.group(2) != null;
		if ("2008".equals(year))
		{
			return r2 ? "Microsoft Hyper-V Server R2" : "Microsoft Hyper-V Server";
		}
		return "Microsoft Hyper-V Server " + year + (r2 ? " R2" : "");
	}
}
