/*
 * One platform's client build record stored as key values: a v9 flag, platform name, version
 * string, and last-build and last-successful-build times. Its ID is not stored separately but
 * derived from platform and v9 through getVersionID, and setID splits an ID back into those two
 * values. Each public setter writes with refresh on, while the constructor writes all five values
 * with refresh off through private overloads. Getters turn a DefaultSettingException into an empty
 * string, false or 0.
 */
package com.ixdaria.afc.acp.brand.obc;

import com.ixdaria.afc.WorkspaceHelper;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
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
		// Build times default to -1 here, while the long getters return 0 only when the value
		// can't be read.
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
		// Because the ID is computed, changing platform or v9 also changes the ID under which
		// ClientVersions finds this entry.
		return getVersionID(getPlatform(), isV9());
	}

    @Override
    public void setID(String id, boolean refresh) {
		// A null or empty ID clears the platform and sets v9 false. An ID ending with
		// WorkspaceHelper.mailScopes drops its last character to get the platform and sets v9
		// true. Any other ID becomes the platform with v9 false.
		if (id == null || "".equals(id)) {
			setPlatform("", refresh);
			setV9(false, refresh);
		} else if (id.endsWith(WorkspaceHelper.mailScopes)) {
			// ID carries the v9 suffix, strip it to get the platform
			setPlatform(id.substring(0, id.length()-1), refresh);
			setV9(true, refresh);
		} else {
			setPlatform(id, refresh);
			setV9(false, refresh);
		}
    }

    public String getPlatform()
	{
		try
		{
			return getStringValue("platform", "");
		}
		catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public static String getVersionID(String platform, boolean v9)
	{
		// Appends 9 for v9, so platform win gives win9, or win when v9 is false.
		return platform + (v9 ? "9" : "");
	}

	public static String getMajorVersion(String version)
	{
		// Takes the text before the first dot, so 10.2.1 gives 10; a version without a dot comes
		// back whole, and null stays null.
		return version == null ? null : version.split("\\.")[0];
	}

	public static boolean isV9(String version)
	{
		// True unless the major version equals WorkspaceHelper.loginScopes, so a null version
		// counts as v9.
		return !WorkspaceHelper.loginScopes.equals(getMajorVersion(version));
	}

	public boolean isV9()
	{
		try
		{
			return getBooleanValue("v9", false);
		}
		catch (DefaultSettingException e)
		{
			return false;
		}
	}

	public void setV9(boolean v9)
	{
		setV9(v9, true);
	}

	private void setV9(boolean v9, boolean refresh)
	{
		updateValue("v9", v9, refresh);
	}

	public void setPlatform(String platform)
	{
		setPlatform(platform, true);
	}

	private void setPlatform(String platform, boolean refresh)
	{
		updateValue("platform", platform, refresh);
	}

	public String getVersion()
	{
		try
		{
			return getStringValue("version", "");
		}
		catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public void setVersion(String version)
	{
		setVersion(version, true);
	}

	private void setVersion(String version, boolean refresh)
	{
		updateValue("version", version, refresh);
	}

	public long getLastBuildTime()
	{
		try
		{
			return getLongValue("last-build");
		}
		catch (DefaultSettingException e)
		{
			return 0;
		}
	}

	public void setLastBuildTime(long lastBuildTime)
	{
		setLastBuildTime(lastBuildTime, true);
	}

	private void setLastBuildTime(long lastBuildTime, boolean refresh)
	{
		updateValue("last-build", lastBuildTime, refresh);
	}

	public long getLastSuccessfulBuildTime()
	{
		try
		{
			return getLongValue("last-successful-build");
		}
		catch (DefaultSettingException e)
		{
			return 0;
		}
	}

	public void setLastSuccessfulBuildTime(long lastSuccessfulBuildTime)
	{
		setLastSuccessfulBuildTime(lastSuccessfulBuildTime, true);
	}

	private void setLastSuccessfulBuildTime(long lastSuccessfulBuildTime, boolean refresh)
	{
		updateValue("last-successful-build", lastSuccessfulBuildTime, refresh);
	}

	public String toString()
	{
		return "Version: Platform = " + getPlatform() + ", Version = " + getVersion() + ", Last Build Time = " + getLastBuildTime() + ", Last Successful Build Time = "
				+ getLastSuccessfulBuildTime() + ", v9 = " + isV9();
	}

	public Version clone()
	{
		return (Version)super.clone(new Version(false));
	}

	public Version copy(Key2 another)
	{
		if (another == null)
			return clone();

		if (!(another instanceof Version))
			throw new IllegalArgumentException("[Version.copy] Incompatible type, Version object is required.");

		return (Version)super.copy(another);
	}
}
