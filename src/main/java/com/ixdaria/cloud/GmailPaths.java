/*
 * Sorts the slash-separated paths of the Gmail tree by their shape alone, with no lookups: "All
 * Mail" and its direct children, "Categories" and its category entries, system labels in capitals,
 * user label paths and message paths one level below a label. A path can therefore match without
 * the label existing.
 */
package com.ixdaria.cloud;

import org.apache.commons.lang3.StringUtils;

public class GmailPaths
{
	public static boolean isAllMail(String _path)
	{
		return "All Mail".equals(_path);
	}

	public static boolean isAllMailChild(String _path)
	{
		final String[] SPATHS = GoogleWorkspacePaths.splitPath(_path);
		// "All Mail/abc" matches; "All Mail/a/b" does not.
		return SPATHS.length == 2 && "All Mail".equals(SPATHS[0]);
	}

	/**
	 * A valid message path falls within a valid label path
	 */
	public static boolean isMessagePath(String _path)
	{
		final String[] SPATHS = GoogleWorkspacePaths.splitPath(_path);
		// "Label_1/Label_2/abc" matches: its parent is a user label path, while it is not a label
		// path itself and has more than one segment.
		return isLabelPath(com.ixdaria.afc.util.PathUtil.getParent(_path)) && !isLabelPath(_path) && SPATHS.length > 1;
	}

	public static boolean isLabelPath(String _path)
	{
		return isSystemLabel(_path) || isUserLabel(_path);
	}

	/**
	 * A system label is either a category or an all-uppercase id,
	 * eg:
	 * INBOX
	 */
	public static boolean isSystemLabel(String _path)
	{
		// StringUtils.isAllUpperCase checks the whole path and is false for any '/' or '_', so
		// "INBOX" matches but "INBOX/x" and "Label_1" do not.
		return isCategory(_path) || StringUtils.isAllUpperCase(_path);
	}

	public static boolean isUserLabel(String _path)
	{
		String[] parts = GoogleWorkspacePaths.splitPath(_path);
		if (_path == null || _path.isEmpty())
		{
			return false;
		}
		else
		{
			// Every segment must start with "Label_": "Label_1/Label_2" matches, "Label_1/abc"
			// does not.
			for (int i = 0; i < parts.length; ++i)
			{
				if (parts[i] == null || parts[i].isEmpty() || !parts[i].startsWith("Label_"))
				{
					return false;
				}
			}
			return true;
		}
	}

	public static boolean isCategories(String _path)
	{
		final String[] SPATHS = GoogleWorkspacePaths.splitPath(_path);
		return "Categories".equals(_path) && SPATHS.length == 1;
	}

	public static boolean isCategory(String _path)
	{
		final String[] SPATHS = GoogleWorkspacePaths.splitPath(_path);
		String lastSPath = SPATHS[SPATHS.length - 1];
		// Only two-segment paths such as "Categories/CATEGORY_SOCIAL" match; the bare "Categories"
		// does not.
		return "Categories".equals(SPATHS[0]) && lastSPath.contains("CATEGORY_") && SPATHS.length == 2;
	}

	public static boolean isUserOrCategory(String _path)
	{
		// Accepts the bare "Categories" root, not a single category path.
		return isUserLabel(_path) || isCategories(_path);
	}
}
