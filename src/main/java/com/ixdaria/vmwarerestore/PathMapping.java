/*
 * Rewrites a path by replacing a stored source path with a target path, matching the source
 * case-insensitively. A source given as "prefix=value" keeps the text up to and including the "="
 * as a prefix. The three static entry points all call mapPathWith, which either re-adds that
 * prefix or normalizes separators and resolves the actual path on disk.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

public class PathMapping {
	private String prefix = null;
	private String value = null;
	private String path = null;

	public PathMapping(String value, String path) {
		String[] value_prefix = splitAtEquals(value);
		if (value_prefix != null) {
			prefix = value_prefix[0];
			this.value = value_prefix[1];
		} else {
			this.value = value;
		}
		this.path = path;
	} // end of PathMapping constructor

	static String[] splitAtEquals(String value) {
		String[] value_prefix = null;

		// An "=" at index 0 leaves no prefix, so "=x" is kept whole; "db=/data" gives prefix "db="
		// and value "/data".
		int equalIndex = value.indexOf("=");
		if (equalIndex > 0) {
			String prefix = value.substring(0, equalIndex + 1);
			String sub = "";
			if (value.length() > equalIndex)
				sub = value.substring(equalIndex + 1);
			value_prefix = new String[] { prefix, sub };
		}

		return value_prefix;
	}

	public String getValue() {
		return value;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String aPath) {
		path = aPath;
	}

	final String applyPrefix(String s) {
		if (prefix != null)
			s = prefix + s;
		return s;
	}

	/**
	 * If FileUtil.getActualPath throws, the unresolved pathname is returned.
	 */
	private String resolveActualPath(String pathname) {
		try {
			pathname = FileUtil.getActualPath(pathname);
		} catch (Exception e) {
		}
		return pathname;
	}

	/**
	 * Returns null when nothing matches, so callers can tell "no match" from a replaced result.
	 * With separator "/", path "/A/x", prefix "/a" and newPrefix "/b" give "/b/x".
	 */
	private static String replacePrefixIgnoreCase(String path, String prefix, String newPrefix) {
		String oldPrefix;
		String newPath;
		if (path.toLowerCase().equals(prefix.toLowerCase()))
			return newPrefix;
		if (path.toLowerCase().contains(prefix.toLowerCase() + File.separator)) {
			int i, k = 0;
			while ((i = path.toLowerCase().indexOf(prefix.toLowerCase() + File.separator, k)) >= 0) {
				oldPrefix = path.substring(i, i + prefix.length());
				newPath = path.substring(0, i) + newPrefix + path.substring(i + oldPrefix.length());
				path = newPath;
				// Resuming after the inserted text stops newPrefix itself from being matched
				// again.
				k = i + newPrefix.length();
			}
			return path;
		}
		return null;
	}

	private static String mapPathWith(PathMapping mapping, String in, boolean ignoreCase, boolean isAddPrefix) {
		String oldPath, newPath;
		if (mapping != null) {
			oldPath = mapping.getValue();
			newPath = mapping.getPath();
			if (isAddPrefix) {
				// Both sides use File.separator so that paths written with "\" or "/" compare
				// alike.
				String separator = File.separator;
				String newPath1 = StringUtil.StringReplace(newPath, "\\", separator);
				String oldPath1 = StringUtil.StringReplace(oldPath, "\\", separator);
				newPath = StringUtil.StringReplace(newPath1, "/", separator);
				oldPath = StringUtil.StringReplace(oldPath1, "/", separator);
			}
			if (ignoreCase) {
				// An all-upper or all-lower source makes the target take the same case.
				if (oldPath.equals(oldPath.toUpperCase()))
					newPath = newPath.toUpperCase();
				else if (oldPath.equals(oldPath.toLowerCase()))
					newPath = newPath.toLowerCase();
			}

			String out = replacePrefixIgnoreCase(in, oldPath, newPath);
			if (out != null) {
				if (isAddPrefix)
					return mapping.resolveActualPath(out);
				else
					return mapping.applyPrefix(out);
			}
		}
		return in;
	}

	public static String mapPath(PathMapping mapping, String in) {
		return mapPathWith(mapping, in, false, false);
	}

	public static String mapPathNormalized(PathMapping mapping, String in) {
		return mapPathWith(mapping, in, false, true);
	}

	public static String mapPathIgnoreCase(PathMapping mapping, String in, boolean ignoreCase) {
		return mapPathWith(mapping, in, ignoreCase, true);
	}
}
