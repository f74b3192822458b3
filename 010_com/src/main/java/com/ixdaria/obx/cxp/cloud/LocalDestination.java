/*
 * Describes a destination on the local file system, where the top directory is a path. Free and
 * total space for that path come from one FileSystemStat shared by every instance and created on
 * first use. The run-direct flag is stored under its own tag so that isRunDirectEnabled can read
 * it back. Access info is a LocalAccessInfo built from the caller's sub directory and the stored
 * top directory, and any proxy settings are ignored.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.ani.fsutil.FileSystemStat;

public class LocalDestination extends AbstractDestination
{
	/**
	 * Static, so every LocalDestination queries the same instance. It stays null until
	 * getFileSystemStat first runs.
	 */
	protected static FileSystemStat fileSystemStat = null;

	public LocalDestination()
	{
		// Uses a millisecond-timestamp ID, a blank top directory and run-direct off.
		this(Long.toString(System.currentTimeMillis()), "", new LocalAccessInfo("", ""), false);
	}

	public LocalDestination(
		String id,
		String topDir,
		LocalAccessInfo accessInfo,
		boolean runDirectEnabled)
	{
		// SOCKS and HTTP are both false, with fresh Statistics and an empty extra string.
		this(id, topDir, accessInfo, false, false, new Statistics(), "", runDirectEnabled);
	}

	public LocalDestination(
		String id,
		String topDir,
		LocalAccessInfo accessInfo,
		boolean socksEnabled,
		boolean httpEnabled,
		Statistics stat,
		String extra,
		boolean runDirectEnabled)
	{
		this("com.ixdaria.obx.cxp.cloud.LocalDestination", id, topDir, accessInfo, socksEnabled,
			 httpEnabled, stat, extra, runDirectEnabled);
	}

	protected LocalDestination(
		String namespace,
		String id,
		String topDir,
		LocalAccessInfo accessInfo,
		boolean socksEnabled,
		boolean httpEnabled,
		Statistics stat,
		String extra,
		boolean runDirectEnabled)
	{
		// The superclass gets httpEnabled and the run-direct flag with an empty trailing string.
		// The flag is then also written under run-direct-enabled, where isRunDirectEnabled reads
		// it.
		super(namespace, id, topDir, accessInfo, httpEnabled, stat, extra, runDirectEnabled, "");
		setRunDirectEnabled(runDirectEnabled);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.Local.name();
	}

	/**
	 * Synchronized, so threads that arrive at the same time on first use still get a single shared
	 * instance.
	 */
	protected static synchronized FileSystemStat getFileSystemStat()
	{
		if (fileSystemStat == null)
		{
			fileSystemStat = FileSystemStat.getInstance();
		}
		return fileSystemStat;
	}

	@Override
	public long getFreeSize()
	{
		// Space is measured for the top directory path each time it is asked for, and nothing is
		// cached.
		return getFileSystemStat().getFreeSpace(getTopDir());
	}

	@Override
	public long getTotalSize()
	{
		return getFileSystemStat().getTotalSpace(getTopDir());
	}

	@Override
	public boolean isRunDirectEnabled()
	{
		try
		{
			// A stored value of the wrong type falls through to false.
			return getBooleanValue("run-direct-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{}

		return false;
	}

	public void setRunDirectEnabled(boolean enabled)
	{
		updateValue("run-direct-enabled", enabled);
	}

	@Override
	public boolean isSizeInfoAvailable()
	{
		return true;
	}

	@Override
	public IAccessInfo getAccessInfo(String subDir, ProxySettings proxySettings)
	{
		// proxySettings plays no part here.
		return new LocalAccessInfo(subDir, getTopDir());
	}

	@Override
	public void setAccessInfo(IAccessInfo ai)
	{
		if (!(ai instanceof LocalAccessInfo))
		{
			// Throws a plain RuntimeException for a wrong type. Only the top directory is copied,
			// read through the interface without a cast.
			throw new RuntimeException("[LocalDestination.setAccessInfo] Incompatible type, IAccessInfo.Local object is required.");
		}

		setTopDir(ai.getTopDir());
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.LocalDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.LocalDestination");
		}
	}

	@Override
	public boolean equals(Object ot)
	{
		// Only the type is checked here. Field comparison is left to the superclass.
		if (!(ot instanceof LocalDestination)) return false;
		return super.equals(ot);
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder("");
		buffer.append("Local Destination: ");
		buffer.append("ID = ");
		buffer.append(getID());
		buffer.append(", ");
		buffer.append("Name = ");
		buffer.append(getName());
		buffer.append(", ");
		buffer.append("Top Dir = ");
		buffer.append(getTopDir());
		buffer.append(", ");
		buffer.append("Is using proxy = ");
		buffer.append(isUsingProxy());
		buffer.append(", ");
		buffer.append("Statistics = ");
		buffer.append(toString(getStatistics()));

		return buffer.toString();
	}

	@Override
	public LocalDestination clone()
	{
		// The default instance, with a fresh timestamp ID, is filled by
		// clone(AbstractDestination).
		LocalDestination ds = new LocalDestination();
		return clone(ds);
	}

	@Override
	public LocalDestination clone(AbstractDestination ds)
	{
		// A null target goes through clone(), which supplies a non-null instance.
		if (ds == null) return clone();

		if (!(ds instanceof LocalDestination))
		{
			throw new RuntimeException("[LocalDestination.clone] Incompatible type, LocalDestination object is required.");
		}

		LocalDestination wsd = (LocalDestination) ds;
		super.clone(wsd);

		return wsd;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		if (cloud == null) return false;
		// Matches only the Local enum constant, compared by name.
		return IConstant$Cloud.Local.name().equals(cloud.name());
	}
}
