package com.ixdaria.cbs;

/**
 * An old path (or id) and the new one it maps to when a site is restored to another place.
 */
public class SitePathPair {
	protected String oldPath;
	protected String newPath;

	public SitePathPair(String aOldPath, String aNewPath) {
		oldPath = aOldPath;
		newPath = aNewPath;
	}

	/**
	 * The new form of aOldPath when it is the old path or lies under it ("/"-separated), the part
	 * below the old path kept; null when this pair does not cover it.
	 */
	public String resolve(String aOldPath) {
		if (aOldPath == null || oldPath == null) {
			return null;
		}
		if (aOldPath.equals(oldPath)) {
			return newPath;
		}
		String lPrefix = oldPath.endsWith("/") ? oldPath : oldPath + "/";
		return aOldPath.startsWith(lPrefix) ? newPath + (newPath.endsWith("/") ? "" : "/") + aOldPath.substring(lPrefix.length()) : null;
	}
}
