package com.ixdaria.afc.util;

import java.io.File;

/**
 * Names, parents and separators of paths that may come from another platform than this one: a
 * path holding a backslash and no slash is taken as a Windows path, any other as a Unix path.
 */
public class PathUtil {

	/** The separator of the path: "\\" for a Windows path, "/" otherwise. */
	public static String getSeparator(String sPath) {
		return sPath != null && sPath.indexOf('\\') >= 0 && sPath.indexOf('/') < 0 ? "\\" : "/";
	}

	private static String trimTrailingSeparator(String sPath) {
		String sSep = getSeparator(sPath);
		while (sPath.length() > 1 && sPath.endsWith(sSep) && !(sSep.equals("\\") && sPath.matches("[A-Za-z]:\\\\")))
			sPath = sPath.substring(0, sPath.length() - 1);
		return sPath;
	}

	/** The last part of the path ("c" of "/a/b/c" and of "C:\a\b\c\"); a null path gives null. */
	public static String getName(String sPath) {
		if (sPath == null)
			return null;
		String s = trimTrailingSeparator(sPath);
		int i = s.lastIndexOf(getSeparator(s));
		return i < 0 ? s : s.substring(i + 1);
	}

	public static String getFileName(String sPath) { return getName(sPath); }
	public static String getLastSegment(String sPath) { return getName(sPath); }

	/**
	 * The path without its last part ("/a/b" of "/a/b/c", "C:\a" of "C:\a\b"); the root of a path
	 * with one part ("/" of "/a", "C:\" of "C:\a"); "" for a name with no separator.
	 */
	public static String getParent(String sPath) {
		if (sPath == null)
			return null;
		String s = trimTrailingSeparator(sPath);
		String sSep = getSeparator(s);
		int i = s.lastIndexOf(sSep);
		if (i < 0)
			return "";
		if (i == 0)
			return sSep;
		String sParent = s.substring(0, i);
		if (sSep.equals("\\") && sParent.matches("[A-Za-z]:"))
			return sParent + "\\";
		return sParent;
	}

	public static String getParentPath(String sPath) { return getParent(sPath); }

	/** The path with repeated separators made one and no separator at the end. */
	public static String normalize(String sPath) {
		if (sPath == null)
			return null;
		String sSep = getSeparator(sPath);
		boolean bUnc = sSep.equals("\\") && sPath.startsWith("\\\\");
		String s = StringUtil.collapseDelimiters(sPath, sSep);
		if (bUnc)
			s = "\\" + s;
		return trimTrailingSeparator(s);
	}

	/** sName under sParent, with one separator of the parent's kind between them. */
	public static String combine(String sParent, String sName) {
		if (sParent == null || sParent.length() == 0)
			return sName;
		if (sName == null || sName.length() == 0)
			return sParent;
		String sSep = getSeparator(sParent);
		return StringUtil.trimTrailing(sParent, sSep) + sSep + StringUtil.trimLeading(sName, sSep);
	}

	/**
	 * The absolute, normalized form of a local path; with bCanonical the links are resolved
	 * too (when that fails, the absolute path is given).
	 */
	public static String resolve(String sPath, boolean bCanonical) {
		File f = new File(sPath);
		if (bCanonical) {
			try {
				return f.getCanonicalPath();
			} catch (java.io.IOException e) {
				// fall back to the absolute path
			}
		}
		return f.getAbsoluteFile().toPath().normalize().toString();
	}

	/**
	 * The UNC form of a Windows path of a mapped or local drive as seen from this host:
	 * "C:\a" gives "\\host\C$\a". A path that is a UNC path already is returned as it is.
	 */
	public static String toUncPath(String sPath) {
		if (sPath == null || sPath.startsWith("\\\\") || !sPath.matches("[A-Za-z]:.*"))
			return sPath;
		String sRest = sPath.substring(2);
		if (!sRest.startsWith("\\"))
			sRest = "\\" + sRest;
		return "\\\\" + com.ixdaria.afc.SystemInfo.getLocalhostName() + "\\" + Character.toUpperCase(sPath.charAt(0)) + "$" + sRest;
	}

	/**
	 * A usable path or host text: not blank and free of control characters and of the characters no
	 * file system or host name takes (&lt; &gt; " | ? *).
	 */
	public static boolean isValid(String sPath) {
		if (sPath == null || sPath.trim().length() == 0)
			return false;
		for (int i = 0; i < sPath.length(); i++) {
			char c = sPath.charAt(i);
			if (c < 0x20 || "<>\"|?*".indexOf(c) >= 0)
				return false;
		}
		return true;
	}
}
