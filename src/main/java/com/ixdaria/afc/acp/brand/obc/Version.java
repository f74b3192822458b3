/*
 * Describes one installer build entry: platform, v9 flag, version string, and the last build and
 * last successful build times, all kept as values of a Key. Its ID is derived from platform and v9
 * flag rather than stored, and setID splits an ID back into those two values. Public setters pass
 * true for persist, while the constructor and setID route through private overloads that take
 * persist explicitly. Static helpers classify a version string as v9 by its major number.
 */
package com.ixdaria.afc.acp.brand.obc;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class Version extends Key implements IConstant
{
	
	public Version()
	{
		this(false);
	}

	public Version(boolean v9)
	{
		this(v9, "");
	}
	
	public Version(boolean v9, String platform)
	{
		this(v9, platform, "");
	}
	
	public Version(boolean v9, String platform, String version)
	{
		// Both times start at -1 unless given; the getters fall back to 0 only when a stored value
		// has the wrong type.
		this(v9, platform, version, -1, -1);
	}
	
	public Version(boolean v9, String platform, String version, long lastBuildTime, long lastSuccessfulBuildTime)
	{
		super("com.ixdaria.afc.acp.brand.obc.Version", false, true);
		setV9(v9, false);
		setPlatform(platform, false);
		setVersion(version, false);
		setLastBuildTime(lastBuildTime, false);
		setLastSuccessfulBuildTime(lastSuccessfulBuildTime, false);
	}
	
	@Override
	public String getID()
	{
		// Example: platform "linux" gives "linux9" with v9 true and "linux" with v9 false.
		return getVersionID(getPlatform(), isV9());
	}

	@Override
	public void setID(String id, boolean persist) 
	{
		// if id is null or empty, v9 will be false and platform will be "" 
		if(id == null || "".equals(id)) {
			setPlatform("", persist);
			setV9(false, persist);
		}
		else if(id.endsWith(getVersionID("", true))){
			setPlatform(id.substring(0, id.length() - 1), persist);
			setV9(true, persist);
		}
		else { // if id does not end with the v9 suffix, it is not v9
			setPlatform(id, persist);
			setV9(false, persist);
		}
	}
	
	public String getPlatform()
	{
		String platform = "";
		try {
			// A missing platform reads as "", and so does a value of the wrong type.
			platform = getStringValue("platform", "");
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to empty platform
		}
		return platform;
	}

	public static String getVersionID(String platform, boolean v9)
	{
		return platform + (v9 ? "9" : "");
	}

	public static String getMajorVersion(String version)
	{
		return (null != version ? version.split("\\.")[0] : null);
	}

	/**
	 * Any major version other than the current one (obs.core.Constant.MAJOR_VERSION, the v10
	 * installers' major; cf. BuildVersions v9/v10, Admin's "10.3.0.0" floor for non-v9 versions)
	 * counts as v9.
	 */
	public static boolean isV9(String version)
	{
		// A null version gives a null major, which cannot match, so it counts as v9.
		return !com.ixdaria.obs.core.Constant.MAJOR_VERSION.equals(getMajorVersion(version));
	}
	
	public boolean isV9()
	{
		boolean v9 = false;
		try {
			// A missing flag means non-v9, as does a value that is not a boolean.
			v9 = getBooleanValue("v9", false);
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to non-v9
		}
		return v9;
	}

	public void setV9(boolean v9)
	{
		setV9(v9, true);
	}
	
	private void setV9(boolean v9, boolean persist)
	{
		// The private overloads let the constructor and setID choose persist, while the public
		// setters always pass true.
		updateValue("v9", v9, persist);
	}

	public void setPlatform(String platform)
	{
		setPlatform(platform, true);
	}
	
	private void setPlatform(String platform, boolean persist)
	{
		updateValue("platform", platform, persist);
	}

	public String getVersion()
	{
		String version = "";
		try 
		{
			version = getStringValue("version", "");
		} 
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to empty version
		}
		return version;
	}
	
	public void setVersion(String version)
	{
		setVersion(version, true);
	}
	
	private void setVersion(String version, boolean persist)
	{
		updateValue("version", version, persist);
	}

	public long getLastBuildTime()
	{
		long lastBuildTime = 0;
		try {
			// No default is passed to getLongValue here, unlike the string getters; only a wrong
			// value type is mapped to 0.
			lastBuildTime = getLongValue("last-build");
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to 0
		}
		return lastBuildTime;
	}
	
	public void setLastBuildTime(long lastBuildTime)
	{
		setLastBuildTime(lastBuildTime, true);
	}
	
	private void setLastBuildTime(long lastBuildTime, boolean persist)
	{
		updateValue("last-build", lastBuildTime, persist);
	}

	public long getLastSuccessfulBuildTime()
	{
		long lastSuccessfulBuildTime = 0;
		try {
			lastSuccessfulBuildTime = getLongValue("last-successful-build");
		} catch (SettingException$InvalidValueTypeExpt e)
		{
			// fall back to 0
		}
		return lastSuccessfulBuildTime;
	}

	public void setLastSuccessfulBuildTime(long lastSuccessfulBuildTime)
	{
		setLastSuccessfulBuildTime(lastSuccessfulBuildTime, true);
	}
	
	private void setLastSuccessfulBuildTime(long lastSuccessfulBuildTime, boolean persist)
	{
		updateValue("last-successful-build", lastSuccessfulBuildTime, persist);
	}
	
	@Override
	public String toString()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("Version: Platform = ");
		strBuilder.append(getPlatform());
		strBuilder.append(", Version = ");
		strBuilder.append(getVersion());
		strBuilder.append(", Last Build Time = ");
		strBuilder.append(getLastBuildTime());
		strBuilder.append(", Last Successful Build Time = ");
		strBuilder.append(getLastSuccessfulBuildTime());
		strBuilder.append(", v9 = ");
		strBuilder.append(isV9());
		return strBuilder.toString();
	}

	@Override
	public Version clone()
	{
		// A non-v9 default Version is the target of the inherited clone(IKey).
		return (Version)clone(new Version(false));
	}

	@Override
	public Version copy(IKey src)
	{
		// Null yields a clone; any source that is not a Version throws IllegalArgumentException.
		if (null == src) return clone();
		if (!(src instanceof Version))
			throw new java.lang.IllegalArgumentException("[Version.copy] Incompatible type, Version object is required.");
		return (Version)super.copy(src);
	}
}
