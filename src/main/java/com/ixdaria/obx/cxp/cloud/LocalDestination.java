/*
 * Describes a destination on the local file system, whose location is the top directory kept by
 * AbstractDestination. Free and total space are read for that directory through one FileSystemStat
 * shared by every instance and created on first use. Access info is built from a passphrase and
 * the top directory, and setting it keeps only the top directory. The public constructors fill in
 * defaults and reach the protected one, which adds the run-direct flag to what the parent stores.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.ani.fsutil.FileSystemStat;

public class LocalDestination extends AbstractDestination
{
	/**
	 * Shared by all instances and created lazily; read it through getFileSystemStat so that
	 * creation happens under the class lock.
	 */
	protected static FileSystemStat fileSystemStat = null;

	public LocalDestination()
	{
		// The current time in milliseconds becomes the ID, so two default objects made in the same
		// millisecond get the same ID.
		this(Long.toString(System.currentTimeMillis()), "", new LocalAccessInfo("", ""), false);
	}

	public LocalDestination(String id, String name, LocalAccessInfo accessInfo,
		boolean isUsingProxy)
	{
		// Run-direct and enable both start false, with fresh statistics and an empty library
		// directory name.
		this(id, name, accessInfo, false, false, new Statistics(), "", isUsingProxy);
	}

	public LocalDestination(String id, String name, LocalAccessInfo accessInfo,
		boolean isRunDirectEnabled, boolean enable, Statistics statistics,
		String libDirectoryName, boolean isUsingProxy)
	{
		this("com.ixdaria.obx.cxp.cloud.LocalDestination", id, name, accessInfo,
			isRunDirectEnabled, enable, statistics, libDirectoryName, isUsingProxy);
	}

	protected LocalDestination(String namespace, String id, String name, LocalAccessInfo accessInfo,
		boolean isRunDirectEnabled, boolean enable, Statistics statistics,
		String libDirectoryName, boolean isUsingProxy)
	{
		super(namespace, id, name, accessInfo, enable, statistics, libDirectoryName, isUsingProxy,
			"");

		setRunDirectEnabled(isRunDirectEnabled);
	}

	public String getType()
	{
		return IConstant$Cloud.Local.name();
	}

	/**
	 * synchronized static locks on the class, so concurrent first calls create the instance only
	 * once.
	 */
	protected synchronized static FileSystemStat getFileSystemStat()
	{
		if (fileSystemStat == null)
		{
			fileSystemStat = FileSystemStat.getInstance();
		}

		return fileSystemStat;
	}

	public long getFreeSize()
	{
		// The top directory is read on each call, so changing it through setAccessInfo moves where
		// free and total space are measured.
		return getFileSystemStat().getFreeSpace(getTopDir());
	}

	public long getTotalSize()
	{
		return getFileSystemStat().getTotalSpace(getTopDir());
	}

	public boolean isRunDirectEnabled()
	{
		try
		{
			return getBooleanValue("run-direct-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setRunDirectEnabled(boolean isRunDirectEnabled)
	{
		updateValue("run-direct-enabled", isRunDirectEnabled);
	}

	public boolean isSizeInfoAvailable()
	{
		return true;
	}

	public IAccessInfo getAccessInfo(String passphrase, ProxySettings proxySettings)
	{
		// proxySettings is not used; the result pairs the given passphrase with the current top
		// directory.
		return new LocalAccessInfo(passphrase, getTopDir());
	}

	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// Other IAccessInfo types are rejected with a RuntimeException; from a local one only the
		// top directory is copied.
		if (!(accessInfo instanceof LocalAccessInfo))
		{
			throw new RuntimeException(
				"[LocalDestination.setAccessInfo] Incompatible type, IAccessInfo.Local object is required.");
		}
		setTopDir(accessInfo.getTopDir());
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.LocalDestination"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.LocalDestination");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof LocalDestination))
		{
			return false;
		}
		else
		{
			return super.equals(obj);
		}
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("Local Destination: ");
		sb.append("ID = ").append(getID()).append(", ");
		sb.append("Name = ").append(getName()).append(", ");
		sb.append("Top Dir = ").append(getTopDir()).append(", ");
		sb.append("Is using proxy = ").append(isUsingProxy()).append(", ");
		sb.append("Statistics = ").append(toString(getStatistics()));

		return sb.toString();
	}

	public LocalDestination clone()
	{
		return clone(new LocalDestination());
	}

	public LocalDestination clone(AbstractDestination obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// The parameter accepts any AbstractDestination, so another destination type is rejected
		// here before the cast.
		if (!(obj instanceof LocalDestination))
		{
			throw new RuntimeException(
				"[LocalDestination.clone] Incompatible type, LocalDestination object is required.");
		}

		LocalDestination destination = (LocalDestination) obj;

		super.clone(destination);

		return destination;
	}

	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Compares by constant name, so only Local matches and a null argument gives false.
		return cloud == null ? false : IConstant$Cloud.Local.name().equals(cloud.name());
	}
}
