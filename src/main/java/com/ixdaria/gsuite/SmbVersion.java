/*
 * Converts a Linux CIFS SMB version to and from JSON of the form {"ver": ordinal}.
 */
package com.ixdaria.gsuite;

import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;
import org.json.JSONObject;

public class SmbVersion
	{
		final NetShareConstants$LinuxCIFSVersion version;

		public SmbVersion(NetShareConstants$LinuxCIFSVersion version)
			{
				this.version = version;
			}

		@Override
		public String toString()
			{
				JSONObject json = new JSONObject();

				// The ordinal is stored, so reordering the enum constants changes how stored
				// values are read back.
				json.put("ver", this.version.ordinal());

				return json.toString();
			}

		public static SmbVersion fromJson(String content)
			{

				JSONObject json = new JSONObject(content);

				// A missing "ver" key reads as the first constant. An ordinal outside the enum
				// range throws ArrayIndexOutOfBoundsException, and text that is not valid JSON
				// throws from the JSONObject constructor.
				return new SmbVersion(NetShareConstants$LinuxCIFSVersion.values()[json.optInt("ver", 0)]);
			}
	}
