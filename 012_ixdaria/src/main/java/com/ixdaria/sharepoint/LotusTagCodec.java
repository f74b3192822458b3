/*
 * Encodes Lotus metadata as a '|'-separated list of key=value fields that always starts with
 * version=, and reads single fields back by key prefix. buildTag writes fields in a fixed order
 * and leaves out null or empty values. The ipath, dpath, lpath and linkTarget values pass through
 * the optional converter. In dbdesc and linkContent, CR and LF are replaced by escape text.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class LotusTagCodec {

	// Tag related
	private static String getValue(String tag, String key) {
		if (tag == null || "".equals(tag))
			return null;

		String[] splits = StringUtil.split(tag, "|");
		if (splits != null) {
			for (int i = 0; i < splits.length; i++) {
				String tmp = splits[i];
				if (tmp.startsWith(key)) {
					return StringUtil.removePrefix(tmp, key);
				}
			}
		}
		return null;
	}

	/**
	 * Example with a null converter: version "1.0", ipath "/n/notes.ini", isDatabase TRUE and
	 * everything else null gives "version=1.0|ipath=/n/notes.ini|db=Y".
	 */
	public static String buildTag(String version, String ipath, String dpath, String lpath, String timeStart,
			String timeEnd, Boolean isDatabase, String dbDesc, String dbId, String dbIid, String linkName,
			String linkContent, String linkTarget, LotusPathConverter pathConverter) {
		String tag = "version=" + version; //$NON-NLS-1$
		if (ipath != null && !"".equals(ipath)) {
			ipath = (pathConverter != null) ? pathConverter.convertPath(ipath) : ipath;
			tag = tag + "|ipath=" + ipath; //$NON-NLS-1$
		}
		if (dpath != null && !"".equals(dpath)) { //$NON-NLS-1$
			dpath = (pathConverter != null) ? pathConverter.convertPath(dpath) : dpath;
			tag = tag + "|dpath=" + dpath; //$NON-NLS-1$
		}
		if (lpath != null && !"".equals(lpath)) { //$NON-NLS-1$
			lpath = (pathConverter != null) ? pathConverter.convertPath(lpath) : lpath;
			tag = tag + "|lpath=" + lpath; //$NON-NLS-1$
		}
		if (timeStart != null && !"".equals(timeStart)) { //$NON-NLS-1$
			tag = tag + "|times=" + timeStart; //$NON-NLS-1$
		}
		if (timeEnd != null && !"".equals(timeEnd)) { //$NON-NLS-1$
			tag = tag + "|timee=" + timeEnd; //$NON-NLS-1$
		}
		if (isDatabase != null) {
			tag = tag + "|db=" + ((isDatabase.booleanValue()) ? "Y" : "N"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (dbDesc != null && !"".equals(dbDesc)) { //$NON-NLS-1$
			tag = tag + "|dbdesc=" + encodeNewlines(dbDesc); //$NON-NLS-1$
		}
		if (dbId != null && !"".equals(dbId)) { //$NON-NLS-1$
			tag = tag + "|dbid=" + dbId; //$NON-NLS-1$
		}
		if (dbIid != null && !"".equals(dbIid)) { //$NON-NLS-1$
			tag = tag + "|dbiid=" + dbIid; //$NON-NLS-1$
		}
		if (linkName != null && !"".equals(linkName)) { //$NON-NLS-1$
			tag = tag + "|linkName=" + linkName; //$NON-NLS-1$
		}
		if (linkContent != null && !"".equals(linkContent)) { //$NON-NLS-1$
			tag = tag + "|linkContent=" + encodeNewlines(linkContent); //$NON-NLS-1$
		}
		if (linkTarget != null && !"".equals(linkTarget)) { //$NON-NLS-1$
			linkTarget = (pathConverter != null) ? pathConverter.convertPath(linkTarget) : linkTarget;
			tag = tag + "|linkTarget=" + linkTarget; //$NON-NLS-1$
		}
		return tag;
	}

	public static String getVersion(String tag) {
		return getValue(tag, "version="); //$NON-NLS-1$
	}

	public static String getIpath(String tag) {
		return getValue(tag, "ipath="); //$NON-NLS-1$
	}

	public static String getDpath(String tag) {
		return getValue(tag, "dpath="); //$NON-NLS-1$
	}

	public static String getLpath(String tag) {
		return getValue(tag, "lpath="); //$NON-NLS-1$
	}

	public static String getTimeStart(String tag) {
		return getValue(tag, "times="); //$NON-NLS-1$
	}

	public static String getTimeEnd(String tag) {
		return getValue(tag, "timee="); //$NON-NLS-1$
	}

	/**
	 * True only for the exact value "Y"; a missing db field gives false.
	 */
	public static boolean isDatabase(String tag) {
		return "Y".equals(getValue(tag, "db=")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getDbId(String tag) {
		return getValue(tag, "dbid="); //$NON-NLS-1$
	}

	public static String getDbIid(String tag) {
		return getValue(tag, "dbiid="); //$NON-NLS-1$
	}

	public static String getLinkName(String tag) {
		return getValue(tag, "linkName="); //$NON-NLS-1$
	}

	/**
	 * Of the two escaped fields, only linkContent has its escapes reversed by a getter here.
	 */
	public static String getLinkContent(String tag) {
		return decodeNewlines(getValue(tag, "linkContent=")); //$NON-NLS-1$
	}

	public static String getLinkTarget(String tag) {
		return getValue(tag, "linkTarget="); //$NON-NLS-1$
	}

	/**
	 * LF is replaced first, then CR; decodeNewlines reverses both replacements.
	 */
	private static String encodeNewlines(String content) {
		String ret = content;
		if (ret != null) {
			ret = StringUtil.replace(ret, "\n", "&#x000A"); //$NON-NLS-1$ //$NON-NLS-2$
			ret = StringUtil.replace(ret, "\r", "&#x000D"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ret;
	}

	private static String decodeNewlines(String content) {
		String ret = content;
		if (ret != null) {
			ret = StringUtil.replace(ret, "&#x000A", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
			ret = StringUtil.replace(ret, "&#x000D", "\r"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ret;
	}

}
