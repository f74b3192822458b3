// Written for this build: the client v9 (012) SharePoint manager's static path helpers, members taken from their callers,
// behaviour ported from the v10 flattened SharePointManager (003) item-path utilities with the 012 SiteObjectType names.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Static helpers on the stored SharePoint paths. A stored path is made of "/"-separated segments;
 * a folder segment carries its {@link SiteObjectType} as a "code_name" prefix (e.g. "D904_Documents"
 * for a list) and "/", "\\", ":" and "%" inside a name are escaped as "%2f", "%5c", "%3a", "%25".
 * The two top folders "Office 365" and "Site Collections" carry no prefix.
 */
public abstract class MetaFolderFactory
{
	public static final String OFFICE365_ROOT = "Office 365";
	public static final String SITE_COLLECTIONS_ROOT = "Site Collections";

	protected MetaFolderFactory()
	{
		super();
	}

	// ==========================================================================
	// Path segments
	// ==========================================================================

	/**
	 * The parent path: everything before the last "/", or "" when the path has no "/".
	 */
	public static String getDirName(String path)
	{
		if (path == null)
		{
			return null;
		}
		int index = path.lastIndexOf('/');
		return index < 0 ? "" : path.substring(0, index);
	}

	/**
	 * The last segment of a path (the whole text when it has no "/").
	 */
	public static String getBaseName(String path)
	{
		return lastSegment(path);
	}

	public static String lastSegment(String path)
	{
		if (path == null)
		{
			return null;
		}
		// A trailing "/" is ignored, so "a/b/" gives "b".
		String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
		int index = p.lastIndexOf('/');
		return index < 0 ? p : p.substring(index + 1);
	}

	/**
	 * Joins two paths with exactly one "/" between them; a null or empty side gives the other.
	 */
	public static String combinePath(String parent, String child)
	{
		if (parent == null || parent.isEmpty())
		{
			return child;
		}
		if (child == null || child.isEmpty())
		{
			return parent;
		}
		boolean slashEnd = parent.endsWith("/");
		boolean slashStart = child.startsWith("/");
		if (slashEnd && slashStart)
		{
			return parent + child.substring(1);
		}
		return slashEnd || slashStart ? parent + child : parent + "/" + child;
	}

	/**
	 * URL-encodes each segment of a path and keeps the "/" separators, so "sites/My Site" gives
	 * "sites/My%20Site".
	 */
	public static String encodePath(String path)
	{
		if (path == null || path.isEmpty())
		{
			return path;
		}
		String[] parts = path.split("/", -1);
		StringBuilder sb = new StringBuilder(path.length() + 16);
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
			{
				sb.append('/');
			}
			try
			{
				sb.append(URLEncoder.encode(parts[i], "UTF-8").replace("+", "%20"));
			}
			catch (UnsupportedEncodingException e)
			{
				throw new RuntimeException("[MetaFolderFactory.encodePath] " + e.getMessage(), e);
			}
		}
		return sb.toString();
	}

	/**
	 * A site URL with its scheme: "contoso.sharepoint.com/sites/a" gives
	 * "https://contoso.sharepoint.com/sites/a". A trailing "/" is dropped.
	 */
	public static String normalizeUrl(String url)
	{
		if (url == null || url.isEmpty())
		{
			return url;
		}
		String s = url.contains("://") ? url : "https://" + url;
		while (s.endsWith("/") && !s.endsWith("://"))
		{
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/**
	 * Undoes the escaping of a stored segment; "%25" is restored last so "%252f" gives "%2f".
	 */
	private static String decodeSegment(String segment)
	{
		return segment.replace("%3a", ":").replace("%5c", "\\").replace("%2f", "/").replace("%25", "%");
	}

	/**
	 * The folder name of a segment: its type prefix is dropped and the escapes are undone.
	 */
	private static String toFolderName(String segment)
	{
		String name = decodeSegment(segment);
		return SiteObjectType.fromPrefixedCode(name) == SiteObjectType.UNKNOWN ? name : SiteObjectType.stripPrefix(name);
	}

	private static SiteObjectType typeOf(String segment)
	{
		return SiteObjectType.fromPrefixedCode(segment);
	}

	// ==========================================================================
	// Relative and server paths
	// ==========================================================================

	/**
	 * The server path of a stored path: each segment mapped to its folder name and joined by "/".
	 * "Office 365" and "Site Collections" are kept only when {@code includeRoot} is true.
	 */
	public static String buildPath(String path, boolean includeRoot)
	{
		if (path == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String part : path.split("/"))
		{
			if (part.isEmpty())
			{
				continue;
			}
			if (OFFICE365_ROOT.equals(part) || SITE_COLLECTIONS_ROOT.equals(part))
			{
				if (includeRoot)
				{
					sb.append('/').append(part);
				}
			}
			else
			{
				sb.append('/').append(toFolderName(part));
			}
		}
		return sb.length() == 0 ? "" : sb.substring(1);
	}

	/**
	 * The server path without the two top folders.
	 */
	public static String toRelativePath(String path)
	{
		return buildPath(path, false);
	}

	/**
	 * The part of a stored path that follows the "All Files" folder, starting with "/": for
	 * ".../D001_All Files/3/docs/a.txt" it is "/3/docs/a.txt".
	 */
	public static String getRelativePath(String path)
	{
		if (path == null)
		{
			return null;
		}
		return "/" + buildRelativePath(path, SiteObjectType.DEFAULT_ALL_FILES, null, null, true);
	}

	/**
	 * The URL of the site a stored path belongs to: from the site collection folder to the deepest
	 * site folder, with the subsite container folders left out, as an https URL.
	 */
	public static String getItemPath(String path)
	{
		if (path == null)
		{
			return null;
		}
		List excludes = new LinkedList();
		excludes.add(SiteObjectType.DEFAULT_SUBSITES);
		return normalizeUrl(buildRelativePath(path, SiteObjectType.SITE_COLLECTION, SiteObjectType.SITE, excludes, false));
	}

	/**
	 * Folder names from the last segment of the start type to the last segment of the final type,
	 * joined by "/". A null start type starts at the head, a null final type (or one that does not
	 * occur) ends at the tail or at the start folder respectively. Segments of a type in
	 * {@code excludes} are left out; {@code excludeStart} leaves out the start folder itself.
	 */
	public static String buildRelativePath(String path, SiteObjectType startType, SiteObjectType finalType, List excludes, boolean excludeStart)
	{
		List parts = getRelativePathParts(path, startType, finalType, excludes, excludeStart);
		if (parts == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Object part : parts)
		{
			sb.append('/').append(toFolderName((String) part));
		}
		return sb.length() == 0 ? "" : sb.substring(1);
	}

	private static List getRelativePathParts(String path, SiteObjectType startType, SiteObjectType finalType, List excludes, boolean excludeStart)
	{
		if (path == null)
		{
			return null;
		}
		String[] segments = path.split("/");
		int start = (startType == null) ? 0 : -1;
		int end = (finalType == null) ? segments.length - 1 : -1;

		// Both take the last matching segment; a segment of the start type is never the final one.
		for (int i = 0; i < segments.length; i++)
		{
			SiteObjectType type = typeOf(segments[i]);
			if (type == startType)
			{
				start = i;
			}
			else if (type == finalType)
			{
				end = i;
			}
		}
		if (start == -1)
		{
			throw new RuntimeException("[MetaFolderFactory.getRelativePathParts] Failed to find start part. startType="
					+ startType.name() + ", path=" + path);
		}
		else if (end == -1)
		{
			end = start;
		}

		List parts = new ArrayList(Math.max(end - start + 1, 0));
		for (int i = start; i <= end; i++)
		{
			if (excludeStart && i == start)
			{
				continue;
			}
			if (excludes != null && excludes.contains(typeOf(segments[i])))
			{
				continue;
			}
			parts.add(segments[i]);
		}
		return parts;
	}

	// ==========================================================================
	// Type folders of a path
	// ==========================================================================

	/**
	 * The deepest folder of the given type in a path, as key = the path up to and including that
	 * folder and label = its parent path; null when the path holds no such folder below its head.
	 */
	private static BackupTypeInfo extractPart(String path, SiteObjectType type)
	{
		if (path == null || !path.contains("/" + type.getCode() + "_"))
		{
			return null;
		}
		String[] parts = path.split("/");
		for (int i = parts.length - 1; i >= 0; i--)
		{
			if (typeOf(parts[i]) == type)
			{
				return new BackupTypeInfo(StringUtil.joinFirst(parts, "/", i + 1), StringUtil.joinFirst(parts, "/", i));
			}
		}
		return null;
	}

	/**
	 * The list folder a path belongs to (see extractPart), null outside a list.
	 */
	public static BackupTypeInfo getListChangeToken(String path)
	{
		return extractPart(path, SiteObjectType.LIST);
	}

	public static BackupTypeInfo getSiteChangeToken(String path)
	{
		return extractPart(path, SiteObjectType.SITE);
	}

	public static BackupTypeInfo getSiteCollectionChangeToken(String path)
	{
		return extractPart(path, SiteObjectType.SITE_COLLECTION);
	}

	/**
	 * The closest list, site or site collection folder of a path, in that order; null when the
	 * path lies in none.
	 */
	public static BackupTypeInfo parseTypeInfo(String path)
	{
		BackupTypeInfo info = getListChangeToken(path);
		if (info == null)
		{
			info = getSiteChangeToken(path);
		}
		if (info == null)
		{
			info = getSiteCollectionChangeToken(path);
		}
		return info;
	}

	public static BackupTypeInfo getTypeInfo(String path)
	{
		return parseTypeInfo(path);
	}

	public static BackupTypeInfo getMetaInfo(String path)
	{
		return parseTypeInfo(path);
	}

	/**
	 * True when the last segment is a list item, list folder item, meta folder, hidden meta folder or
	 * dependency link.
	 */
	public static boolean isSpecialPath(String path)
	{
		SiteObjectType type = typeOf(lastSegment(path));
		return type == SiteObjectType.LIST_FOLDER_ITEM || type == SiteObjectType.LIST_ITEM || SiteObjectType.isMetaFolder(type);
	}

	// ==========================================================================
	// Errors
	// ==========================================================================

	/**
	 * The message of a throwable, else that of its cause, else its formatted stack trace.
	 */
	public static String errorMessage(Throwable t)
	{
		String message = t.getMessage();
		if (message == null || message.isEmpty())
		{
			Throwable cause = t.getCause();
			if (cause != null)
			{
				message = cause.getMessage();
			}
			if (message == null || message.isEmpty())
			{
				message = ExceptionFormatter.getStackTraceString(t, true);
			}
		}
		return message;
	}
}
