/*
 * Holds the installer Version entries of a client, one per platform and v9 flag, as sub-keys of a
 * Key. Lookups and replacements go by the ID that Version.getVersionID builds from platform plus
 * v9 flag.
 */
package com.ixdaria.afc.acp.brand.obc;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.util.List;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ClientVersions extends Key implements IConstant
{
	
	public ClientVersions()
	{
		// Every one of the ten entries starts with an empty version string.
		this("", "");
	}

	public ClientVersions(String v9Version, String version)
	{
		// Builds the five platforms twice, v9 first, so a default object has entries with IDs
		// win9, mac9, linux9, synology9 and qnap9, then the bare platform names. ClientSettings
		// also uses these platform strings as BuildOptions names.
		this(new Version(true, "win", v9Version),
			new Version(true, "mac", v9Version),
			new Version(true, "linux", v9Version),
			new Version(true, "synology", v9Version),
			new Version(true, "qnap", v9Version),
			new Version(false, "win", version),
			new Version(false, "mac", version),
			new Version(false, "linux", version),
			new Version(false, "synology", version),
			new Version(false, "qnap", version));
	}

	public ClientVersions(Version v9WinVersion, Version v9MacVersion, Version v9LinuxVersion, Version v9SynologyVersion, Version v9QnapVersion,
		Version winVersion, Version macVersion, Version linuxVersion, Version synologyVersion, Version qnapVersion)
	{
		super("com.ixdaria.afc.acp.brand.obc.ClientVersions");
		// Add v9 installer version first
		addSubKey(v9WinVersion);
		addSubKey(v9MacVersion);
		addSubKey(v9LinuxVersion);
		addSubKey(v9SynologyVersion);
		addSubKey(v9QnapVersion);
		
		// Add non-v9 installer versions
		addSubKey(winVersion);
		addSubKey(macVersion);
		addSubKey(linuxVersion);
		addSubKey(synologyVersion);
		addSubKey(qnapVersion);
	}

	public List<Version> getVersions()
	{
		// ClientSettings iterates this list and updates the returned entries in place.
		return getSubKeys(Version.class);
	}

	public void setVersions(List<Version> versions)
	{
		setSubKeys(versions, Version.class);
	}

	public Version getVersion(String platform, boolean v9)
	{
		// Example: ("mac", true) looks up ID "mac9", while ("mac", false) looks up "mac".
		return (Version)getSubKeyByID(Version.getVersionID(platform, v9), Version.class);
	}

	public void setVersion(Version version)
	{
		// The ID comes from the given Version's own platform and v9 flag, so the entry with the
		// same pair is targeted; a null version throws NullPointerException here.
		setSubKey(version, Version.getVersionID(version.getPlatform(), version.isV9()));
	}

	@Override
	public String toString()
	{
		return "Client Versions:" + ListUtil.listToString(getVersions());
	}

	@Override
	public ClientVersions clone()
	{
		return (ClientVersions)clone(new ClientVersions());
	}

	@Override
	public ClientVersions copy(IKey src)
	{
		// Null yields a clone; any source that is not a ClientVersions throws
		// IllegalArgumentException.
		if (null == src) return clone();
		if (!(src instanceof ClientVersions))
			throw new java.lang.IllegalArgumentException("[ClientVersions.copy] Incompatible type, ClientVersions object is required.");
		return (ClientVersions)super.copy(src);
	}
}
