// Written for this build: the SharePoint static helpers the 009/014 restore code names SharePointUtil (the same helpers SharePointBaseManager holds, after 003's SharePointManager); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class SharePointUtil
{
	private SharePointUtil()
	{
	}

	public static SharePointElement.IndexedInfo getIndexedInfo(boolean isDir, String sType, String sPath, String sContent)
	{
		return SharePointBaseManager.createIndexedInfo(isDir, sType, sPath, sContent);
	}

	public static SharePointElement.IndexedInfo getIndexedInfo(RestoreFile rf)
	{
		return SharePointBaseManager.getIndexedInfo(rf);
	}

	/** A restore entry whose indexed info keeps a size (a folder that stands for a list item). */
	public static boolean hasSize(RestoreFile rf)
	{
		return SharePointBaseManager.showsFolderSize(rf);
	}

	/**
	 * The path from the last folder of the start type (the head when null) to the last folder of
	 * the final type (the end when null), without folders of the excluded types, segments kept as
	 * they are (003's getPath); the start folder itself is left out when excludeStart.
	 */
	public static String excludeFolders(String sPath, FolderType startType, FolderType finalType, List<FolderType> excludes, boolean excludeStart) throws CloudException
	{
		List<String> parts;
		try
		{
			parts = SharePointBaseManager.getRelativePathParts(sPath, startType, finalType, excludes, excludeStart);
		}
		catch (RuntimeException e)
		{
			throw new CloudException(e.getMessage());
		}
		return parts == null ? null : StringUtil.join((Object[]) parts.toArray(new String[0]), "/");
	}

	/**
	 * The site URL of an item path: from the site collection folder to the last site folder,
	 * subsite container folders left out, each segment decoded and its type prefix removed, as an
	 * https URL (003's getSitePath).
	 */
	public static String getItemPath(String sPath)
	{
		List<FolderType> excludes = new LinkedList<FolderType>();
		excludes.add(FolderType.DEFAULT_SUBSITES);
		List<String> parts = SharePointBaseManager.getRelativePathParts(sPath, FolderType.SITE_COLLECTION, FolderType.SITE, excludes, false);
		if (parts == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (String part : parts)
		{
			String lName = SharePointElement.decodeUrl(part);
			if (FolderType.parseFolderTypeByFolderName(lName) != FolderType.UNKNOWN)
				lName = FolderType.removePrefix(lName);
			sb.append('/').append(lName);
		}
		return SharePointBaseManager.toHttpsUrl(sb.length() == 0 ? "" : sb.substring(1));
	}
}
