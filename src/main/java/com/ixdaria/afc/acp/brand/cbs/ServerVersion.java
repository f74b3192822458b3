// Written for this build: the server package versions of a branding (sub key of ServerSettings); members taken from its callers
// (CbsDB stores win/unix/iso/img, ServerSettings.setVersion hands the BuildOptions and version of a build).
package com.ixdaria.afc.acp.brand.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ServerVersion extends Key implements IConstant
{
	public ServerVersion()
	{
		this("", "", "", "");
	}

	/** A null version leaves that platform without a value (read back as ""). */
	public ServerVersion(String winVersion, String unixVersion, String isoVersion, String imgVersion)
	{
		super("com.ixdaria.afc.acp.brand.cbs.ServerVersion");
		setWinVersion(winVersion);
		setUnixVersion(unixVersion);
		setIsoVersion(isoVersion);
		setImgVersion(imgVersion);
	}

	private String get(String name)
	{
		try
		{
			return getStringValue(name, "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public String getWinVersion() { return get("win"); }

	public void setWinVersion(String version) { updateValue("win", version); }

	public String getUnixVersion() { return get("unix"); }

	public void setUnixVersion(String version) { updateValue("unix", version); }

	public String getIsoVersion() { return get("iso"); }

	public void setIsoVersion(String version) { updateValue("iso", version); }

	public String getImgVersion() { return get("img"); }

	public void setImgVersion(String version) { updateValue("img", version); }

	/** The packages a build made (those its build options select) get the build's version. */
	public void setVersions(BuildOptions buildOptions, String version)
	{
		if (buildOptions == null)
			return;
		if (buildOptions.isWin())
			setWinVersion(version);
		if (buildOptions.isUnix())
			setUnixVersion(version);
		if (buildOptions.isIso())
			setIsoVersion(version);
		if (buildOptions.isImg())
			setImgVersion(version);
	}

	/**
	 * The version of a server package (Admin.getBrandedVersion): the CBS Windows zip has the win
	 * version, the CBS Unix tar.gz the unix one, the UBS images the iso/img ones; null for others.
	 * Matched by constant name, as the built DownloadFile does not list the server packages.
	 */
	public String getFileVersion(com.ixdaria.afc.acp.ws.IConstant.DownloadFile downloadFile)
	{
		if (downloadFile == null)
			return null;
		switch (downloadFile.name())
		{
			case "CBS_WIN_ZIP": return getWinVersion();
			case "CBS_NIX_TAR_GZ": return getUnixVersion();
			case "UBS_ISO": return getIsoVersion();
			case "UBS_IMG": return getImgVersion();
			default: return null;
		}
	}

	@Override
	public String toString()
	{
		return "Server Version: Win = " + getWinVersion() + ", Unix = " + getUnixVersion() + ", ISO = " + getIsoVersion() + ", IMG = " + getImgVersion();
	}

	@Override
	public ServerVersion clone()
	{
		return (ServerVersion)clone(new ServerVersion());
	}

	@Override
	public ServerVersion copy(IKey src)
	{
		if (null == src) return clone();
		if (!(src instanceof ServerVersion))
			throw new java.lang.IllegalArgumentException("[ServerVersion.copy] Incompatible type, ServerVersion object is required.");
		return (ServerVersion)super.copy(src);
	}
}
