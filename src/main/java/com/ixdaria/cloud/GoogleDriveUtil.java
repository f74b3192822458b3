/*
 * Static helpers for a path layout that stores Drive files and their revisions, and for reading
 * Drive File and Revision objects. The path tests and ID extractors split a path with
 * PathUtil.splitPath and read fixed segments counted from the end. Metadata is named file.json,
 * folder.json or shortcut.json, a revisions folder ends in revisions, and each revision folder
 * under it holds revision.json and content. Extractors first check the path kind and throw
 * RuntimeException on a mismatch. Other helpers validate Drive JSON, pick an export format for
 * native Google types, and turn a File into a Revision marked with a fixed ID.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.ExportLink;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * Utility class for Google Drive entities.
 */
public class GoogleDriveUtil implements CloudEntityType
{
	public static String getFileType(File oFile)
	{
		if (oFile == null)
		{
			// Null is rejected with an exception rather than given a type.
			throw new RuntimeException("[Util.getFileType] File is null.");
		}
		
		String sMimeType = oFile.getMimeType();
		
		return getFileTypeFromMime(sMimeType);
	}
	
	public static String getFileTypeFromMime(String sMimeType)
	{
		if (sMimeType == null)
		{
			throw new RuntimeException("[Util.getFileType] File mime type is null.");
		}
		
		// Native Google types lose the prefix, so application/vnd.google-apps.folder becomes
		// folder; any other MIME type, such as application/pdf, comes back unchanged.
		return StringUtil.removePrefix(sMimeType, "application/vnd.google-apps.");
	}
	
	public static String getMetadataFileName(File oFile)
	{
		String sType = getFileType(oFile);
		
		// Folders and shortcuts get metadata named after their type; every other file type shares
		// file.json.
		if ("folder".equals(sType) || "shortcut".equals(sType))
		{
			return sType + ".json";
		}
		else
		{
			return "file.json";
		}
	}
	
	public static boolean isPlainFile(String sPath)
	{
		// A path is plain when it does not end in .json and its last segment is neither content
		// nor revisions and its parent segment is not revisions.
		return !isJsonPath(sPath) && !isContentPath(sPath) && !isRevisionsFolderPath(sPath) && !isRevisionFolderPath(sPath);
	}
	
	public static boolean isFolder(File oFile)
	{
		return "folder".equals(getFileType(oFile));
	}
	
	public static boolean isShortcut(File oFile)
	{
		return "shortcut".equals(getFileType(oFile));
	}
	
	public static boolean isRevisionsFolderPath(String sPath)
	{
		return "revisions".equals(getLastPathSegment(sPath));
	}
	
	public static boolean isContentPath(String sPath)
	{
		return "content".equals(getLastPathSegment(sPath));
	}
	
	public static boolean isRevisionFolderPath(String sPath)
	{
		// For example, f1/revisions/r1 matches, with r1 as the revision ID.
		return StringUtil.isEqual(getParentPathSegment(sPath), "revisions");
	}
	
	public static boolean isRevisionJsonPath(String sPath)
	{
		return "revision.json".equals(getLastPathSegment(sPath));
	}
	
	public static boolean isFileJsonPath(String sPath)
	{
		return "file.json".equals(getLastPathSegment(sPath));
	}
	
	public static boolean isFolderJsonPath(final String dummy)
	{
		return "folder.json".equals(getLastPathSegment(dummy));
	}
	
	public static boolean isJsonPath(String sPath)
	{
		// Tests the suffix of the whole path, so revision.json, file.json and folder.json all
		// count.
		return sPath.endsWith(".json");
	}
	
	public static Object parseJson(String sJsonContent, @SuppressWarnings("rawtypes") Class oClass)
	{
		return GoogleApiUtil.parseJsonObject(sJsonContent, oClass);
	}
	
	public static File getFile(String sJsonContent)
	{
		try
		{
			File oFile = (File)parseJson(sJsonContent, File.class);
			
			// The kind check rejects JSON of another Drive type; the bare exception is caught
			// below and rethrown with the JSON text.
			if (!"drive#file".equals(oFile.getKind()))
			{
				throw new RuntimeException(); // Invalid Google file JSON
			}
			
			return oFile;
		}
		catch (Exception e)
		{
			// Any failure, including a parse error or a null result that fails on getKind, is
			// rethrown with the JSON text in the message.
			throw new RuntimeException("[Util.getFile] Invalid JsonContent. sJsonContent =" + sJsonContent, e);
		}
	}
	
	public static Revision getRevision(String sJsonContent)
	{
		try
		{
			Revision oRevision = (Revision)parseJson(sJsonContent, Revision.class);
			
			if (!"drive#revision".equals(oRevision.getKind()))
			{
				throw new RuntimeException(); // Invalid Google revision JSON
			}
			
			return oRevision;
		}
		catch (Exception e)
		{
			throw new RuntimeException("[Util.getRevision] Invalid JsonContent. sJsonContent =" + sJsonContent, e);
		}
	}
	
	public static String getRevisionsFolderFileId(String sPath)
	{
		if (!isRevisionsFolderPath(sPath))
		{
			throw new RuntimeException("[Util.getRevisionsFolderFileId] sPath is not revisions folder path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		// For example, p/f1/revisions gives f1.
		return sa[sa.length - 2]; // Note: the file ID is after the second last "/"
	}
	
	public static String getRevisionsFolderParentFileId(String sPath)
	{
		if (!isRevisionsFolderPath(sPath))
		{
			throw new RuntimeException("[Util.getRevisionsFolderParentFileId] sPath is not revisions folder path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		// For example, p/f1/revisions gives p, while a two-segment f1/revisions gives index -1 and
		// so null.
		int iParentFileIndex = sa.length - 3; // Note: the parent file ID is after the third last "/"
		
		return iParentFileIndex >= 0 ? sa[iParentFileIndex] : null;
	}
	
	public static String getRevisionFolderParentFileId(String sPath)
	{
		if (!isRevisionFolderPath(sPath))
		{
			throw new RuntimeException("[Util.getRevisionFolderParentFileId] sPath is not revision folder path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		// For example, f1/revisions/r1 gives f1.
		return sa[sa.length - 3]; // Note: the parent file ID is after the third last "/"
	}
	
	public static String getRevisionFolderRevisionId(String sPath)
	{
		if (!isRevisionFolderPath(sPath))
		{
			throw new RuntimeException("[Util.getRevisionFolderRevisionId] sPath is not revision folder path. sPath = " + sPath);
		}
		
		return getLastPathSegment(sPath);
	}
	
	public static String getContentRevisionId(String sPath)
	{
		if (!isContentPath(sPath))
		{
			throw new RuntimeException("[Util.getContentRevisionId] sPath is not content path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		// For example, f1/revisions/r1/content gives r1 here and f1 from getContentParentFileId.
		return sa[sa.length - 2]; // Note: the revision ID is after the second last "/"
	}
	
	public static String getContentParentFileId(String sPath)
	{
		if (!isContentPath(sPath))
		{
			throw new RuntimeException("[Util.getContentParentFileId] sPath is not content path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		// A content path with fewer than four segments throws ArrayIndexOutOfBoundsException here.
		return sa[sa.length - 4]; // Note: the parent file ID is after the fourth last "/"
	}
	
	public static String getRevisionJsonParentFileId(String sPath)
	{
		if (!isRevisionJsonPath(sPath))
		{
			throw new RuntimeException("[Util.getRevisionJsonParentFileId] sPath is not revision json path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		return sa[sa.length - 4]; // Note: the parent file ID is after the fourth last "/"
	}
	
	public static String getRevisionJsonRevisionId(String sPath)
	{
		if (!isRevisionJsonPath(sPath))
		{
			throw new RuntimeException("[Util.getRevisionJsonRevisionId] sPath is not revision json path. sPath = " + sPath);
		}
		
		String[] sa = PathUtil.splitPath(sPath);
		
		return sa[sa.length - 2]; // Note: the revision ID is after the second last "/"
	}
	
	public static String getFileJsonFileId(String sPath)
	{
		if (!isFileJsonPath(sPath))
		{
			throw new RuntimeException("[Util.getFileJsonFileId] sPath is not file json path. sPath = " + sPath);
		}
		
		if (sPath != null && !sPath.isEmpty())
		{
			String[] sa = PathUtil.splitPath(sPath);
			
			// A single-segment file.json has no file ID and gives null, while f1/file.json gives
			// f1.
			return sa.length == 1 ? null : sa[sa.length - 2]; // Note: the file ID is after the second last "/".
		}
		
		return null;
	}
	
	public static String getLastPathSegment(String sPath)
	{
		String[] sa = PathUtil.splitPath(sPath);
		
		return sa[sa.length - 1]; // Note: the last segment is after the last "/"
	}
	
	public static String getParentPathSegment(String sPath)
	{
		String[] sa = PathUtil.splitPath(sPath);
		
		// Returns an empty string, not null, for a path of one segment.
		return sa.length < 2 ? "" : sa[sa.length - 2]; // Note: the parent segment is after the second last "/"
	}
	
	public static String getParentFileId(File oFile)
	{
		ArrayList<String> alParentList = (ArrayList<String>)oFile.getParents();
		
		if (alParentList == null || alParentList.isEmpty())
		{
			return null;
		}
		
		// A file with several parents is rejected rather than one being picked; a file with no
		// parents gives null.
		if (alParentList.size() > 1)
		{
			throw new RuntimeException("[Util.getParentFileId] alParentList is not exact one. alParentList = " + alParentList);
		}
		
		return alParentList.get(0); // Note:  Mind to use get(0) to return the single Google drive file ID.
	}
	
	public static long getUtf8Length(String sPath)
	{
		return getUtf8Bytes(sPath).length;
	}
	
	public static byte[] getUtf8Bytes(String sPath)
	{
		return sPath.getBytes(StandardCharsets.UTF_8);
	}
	
	public static boolean hasMd5Checksum(File oFile)
	{
		String sMd5 = oFile == null ? null : oFile.getMd5Checksum();
		
		// An empty checksum counts as absent.
		return sMd5 != null && !sMd5.isEmpty();
	}
	
	public static boolean hasMd5Checksum(Revision oRevision)
	{
		String sMd5 = oRevision == null ? null : oRevision.getMd5Checksum();
		
		return sMd5 != null && !sMd5.isEmpty();
	}
	
	public static boolean hasExportLinks(File oFile)
	{
		Map<String, String> mExportLinks = oFile == null ? null : oFile.getExportLinks();
		
		return mExportLinks != null && !mExportLinks.isEmpty();
	}
	
	public static boolean hasExportLinks(Revision oRevision)
	{
		Map<String, String> mExportLinks = oRevision == null ? null : oRevision.getExportLinks();
		
		return mExportLinks != null && !mExportLinks.isEmpty();
	}
	
	public static boolean hasExportLinksRevision(Revision oRevision)
	{
		return hasExportLinks(oRevision);
	}
	
	public static ExportLink getExportLink(Revision oRevision)
	{
		if (oRevision == null)
		{
			throw new IllegalArgumentException("[Util.getExportLink] revision is null.");
		}
		
		return selectExportLink(oRevision.getMimeType(), oRevision.getExportLinks());
	}
	
	/**
	 * Selects one export link from {@code oRevision.getExportLinks()} based on
	 * {@code oRevision.getMimeType()}.
	 * If none matches, use the first one.
	 * 
	 * @param sMimeType
	 * 		The MIME-type of {@link Revision}.
	 * @param mExportLinks
	 * 		The export links field {@link Map} of {@link Revision}.
	 * @return
	 * 		The {@link ExportLink}.
	 */
	public static ExportLink selectExportLink(String sMimeType, Map<String, String> mExportLinks)
	{
		if (sMimeType == null || mExportLinks == null)
		{
			throw new IllegalArgumentException("[Util.getExportLink] sMimeType or mExportLinks is null. sMimeType = " + sMimeType + ", mExportLinks = " + mExportLinks);
		}
		
		// The preferred export type follows the native type: document, spreadsheet and
		// presentation map to Office Open XML formats, drawing to SVG, and script to script JSON.
		String sType = getFileTypeFromMime(sMimeType);
		String sUrl = null;
		
		if ("document".equals(sType))
		{
			sUrl = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		}
		else if ("spreadsheet".equals(sType))
		{
			sUrl = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		}
		else if ("presentation".equals(sType))
		{
			sUrl = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
		}
		else if ("drawing".equals(sType))
		{
			sUrl = "image/svg+xml";
		}
		else if ("script".equals(sType))
		{
			sUrl = "application/vnd.google-apps.script+json";
		}
		
		// If the type has no preferred format, or the map lacks that format, the code falls
		// through to the first entry.
		if (sUrl != null)
		{
			String sExportLink = mExportLinks.get(sUrl);
			
			if (sExportLink != null)
			{
				return new ExportLink(sUrl, sExportLink);
			}
		}
		
		// The first entry follows the map's iteration order; an empty map throws.
		Map.Entry<String, String> oEntry = mExportLinks.entrySet()
				.stream()
				.findFirst()
				.orElseThrow(() -> new RuntimeException("[Util.getExportLink] No export link URL can be found. sMimeType = " + sMimeType + ", mExportLinks = " + mExportLinks));
		
		return new ExportLink(oEntry.getKey(), oEntry.getValue());
	}
	
	public static long toMillis(DateTime oDateTime)
	{
		if (oDateTime == null)
		{
			// A null time becomes -1, the same value used for unknown times in GmailMessageEntry.
			return -1;
		}
		
		return oDateTime.getValue();
	}
	
	public static boolean isEmailAddress(String sEntity)
	{
		// Checks only for an @ sign, so any string containing one counts.
		return sEntity != null && sEntity.contains("@");
	}
	
	public static boolean isFileAsRevision(final String dummy)
	{
		// Matches the fixed ID that toRevision sets.
		return "File as revision".equals(dummy);
	}
	
	protected static Revision toRevision(File oFile, Map<String, String> mExportLinks)
	{
		// Copies the file's time, size, checksum and MIME type, and the kind drive#revision lets
		// getRevision accept this object if it is written to JSON and read back.
		return new Revision()
				.setKind("drive#revision")
				.setId("File as revision")
				.setModifiedTime(oFile.getModifiedTime())
				.setSize(oFile.getSize())
				.setMd5Checksum(oFile.getMd5Checksum())
				.setExportLinks(mExportLinks)
				.setMimeType(oFile.getMimeType());
	}
}
