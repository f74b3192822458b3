/*
 * Builds and parses pipe-separated key=value attribute strings such as
 * "version=2|vmver=7|iid=a1|id=b2". buildAttributes writes them, and each getter looks up one key
 * through extractValue.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.StringUtil;

class AttribStringUtil {

	/**
	 * Finds the first '|'-separated part that starts with the key and passes that part and the key
	 * to StringUtil.lTrim. Null or empty input, or no match, gives null.
	 */
	private static String extractValue(String pack, String what) {
		if (pack == null || "".equals(pack))
			return null;
		String[] parts = StringUtil.split(pack, "|");
		if (parts != null) {
			for (String part : parts) {
				if (part.startsWith(what))
					return StringUtil.lTrim(part, what);
			}
		}
		return null;
	}

	/**
	 * Keys other than version are left out when their values are null or empty, so ("2", null,
	 * "a1", "") gives "version=2|iid=a1". A null version is still concatenated and yields
	 * "version=null".
	 */
	static String buildAttributes(String version, String snapVer, String internalID, String ownerID) {
		String result = "version=" + version;
		if (snapVer != null && !"".equals(snapVer)) {
			result += "|vmver=" + snapVer;
		}
		
		if (internalID != null && !"".equals(internalID)) {
			result += "|iid=" + internalID;
		}

		if (ownerID != null && !"".equals(ownerID)) {
			result += "|id=" + ownerID;
		}

		return result;
	}

	static String getVersion(String content) {
		return extractValue(content, "version=");
	}

	static String getVmVersion(String content) {
		return extractValue(content, "vmver=");
	}
	
	static String getInstanceId(String content) {
		return extractValue(content, "iid=");
	}	

	static String getId(String content) {
		return extractValue(content, "id=");
	}
}
