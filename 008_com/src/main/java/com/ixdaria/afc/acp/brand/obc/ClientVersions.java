/*
 * Holds the per-platform Version entries of a client. The default constructors create ten entries:
 * one for each of win, mac, linux, synology and qnap with v9 true, and again with v9 false. All v9
 * entries share one version string and the others share another. Entries are looked up and
 * replaced by the ID that Version.getVersionID builds from platform and v9 flag.
 */
package com.ixdaria.afc.acp.brand.obc;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ClientVersions extends Key implements IConstant
{
	public ClientVersions()
	{
		this("", "");
	}

	public ClientVersions(String v9Version, String version)
	{
		this(new Version(true, "win", v9Version), new Version(true, "mac", v9Version), new Version(true, "linux", v9Version), new Version(true, "synology", v9Version),
				new Version(true, "qnap", v9Version), new Version(false, "win", version), new Version(false, "mac", version), new Version(false, "linux", version),
				new Version(false, "synology", version), new Version(false, "qnap", version));
	}

	public ClientVersions(Version win9, Version mac9, Version linux9, Version synology9, Version qnap9, Version win, Version mac, Version linux, Version synology, Version qnap)
	{
		super("com.ixdaria.afc.acp.brand.obc.ClientVersions");
		// Each entry is added as a separate sub-key in this order, v9 entries first.
		addSubKey(win9);
		addSubKey(mac9);
		addSubKey(linux9);
		addSubKey(synology9);
		addSubKey(qnap9);
		addSubKey(win);
		addSubKey(mac);
		addSubKey(linux);
		addSubKey(synology);
		addSubKey(qnap);
	}

	public List<Version> getVersions()
	{
		return getSubKeys(Version.class);
	}

	public void setVersions(List<Version> list)
	{
		setSubKeys(list, Version.class);
	}

	public Version getVersion(String platform, boolean v9)
	{
		// The ID matches what Version.getID returns, for example platform mac with v9 true gives
		// mac9 and with v9 false gives mac.
		return (Version)getSubKeyByID(Version.getVersionID(platform, v9), Version.class);
	}

	public void setVersion(Version version)
	{
		// The ID is recomputed from the version's own platform and v9 flag, so the entry is stored
		// under the same ID that getVersion looks up.
		setSubKey(version, Version.getVersionID(version.getPlatform(), version.isV9()));
	}

	public String toString()
	{
		return "Client Versions:" + ListUtil.toString(getVersions());
	}

	public ClientVersions clone()
	{
		return (ClientVersions)super.clone(new ClientVersions());
	}

	public ClientVersions copy(Key2 another)
	{
		if (another == null)
			return clone();

		if (!(another instanceof ClientVersions))
			throw new IllegalArgumentException("[ClientVersions.copy] Incompatible type, ClientVersions object is required.");

		return (ClientVersions)super.copy(another);
	}
}
