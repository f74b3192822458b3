/*
 * Converts a Linux CIFS protocol version to and from a small JSON object. Its "ver" key holds the
 * enum's ordinal, so reordering the enum constants changes what stored values mean.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;

import org.json.JSONObject;

public class LinuxCifsVersionInfo
{
	final NetShareConstants$LinuxCIFSVersion version;

	public LinuxCifsVersionInfo(NetShareConstants$LinuxCIFSVersion version)
	{
		this.version = version;
	}

	public NetShareConstants$LinuxCIFSVersion getVersion()
	{
		return version;
	}

	@Override
	public String toString()
	{
		JSONObject json = new JSONObject();
		json.put("ver", version.ordinal());
		return json.toString();
	}

	public static LinuxCifsVersionInfo fromJson(String json)
	{
		JSONObject obj = new JSONObject(json);
		// A missing "ver" key is read as ordinal 0, the first constant. An ordinal outside the
		// enum throws.
		return new LinuxCifsVersionInfo(NetShareConstants$LinuxCIFSVersion.values()[obj.optInt("ver", 0)]);
	}
}
