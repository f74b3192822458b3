// Written for this build (in no file): the folder listing GCSManager.createFileAttributeIterator returns: the bucket's XML listing (GCSManager.listFiles), page by page, into the iterator's table.
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult.CommonPrefixes;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult.Contents;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Lists one GCS folder (with recursive, every key below it) into a temporary table. A key ending
 * in "/" or "_$folder$" is a folder marker; a common prefix with no marker object is a folder too.
 */
public class GCSFileAttributeIterator extends FileAttributeIterator<GCSFileAttribute, GCSFileAttributeIterator>
{
	private final GCSManager owner;

	/** The orphan-only flag and list options the manager passes on. */
	final boolean orphanOnly;
	final boolean recursive;
	final FileListOption fileListOption;

	public GCSFileAttributeIterator(GCSManager owner, String sPath, boolean bOrphanOnly, boolean bRecursive, FileListOption fileListOption)
	{
		super(NO_FILE_ID, sPath, owner, false, false, GCSFileAttribute.class, false);
		this.owner = owner;
		this.orphanOnly = bOrphanOnly;
		this.recursive = bRecursive;
		this.fileListOption = fileListOption;
	}

	/** Shares the table and the cache-ready state with its source. */
	private GCSFileAttributeIterator(GCSFileAttributeIterator source, RowIterator<GCSFileAttribute> rows)
	{
		super(source.fileId, source.path, source.filter, source.owner, GCSFileAttribute.class, source.gzip, source.encrypt, source.table, rows, source.cached);
		this.owner = source.owner;
		this.orphanOnly = source.orphanOnly;
		this.recursive = source.recursive;
		this.fileListOption = source.fileListOption;
	}

	@Override
	protected GCSFileAttributeIterator createIterator(RowIterator<GCSFileAttribute> rows)
	{
		return new GCSFileAttributeIterator(this, rows);
	}

	@Override
	public GCSFileAttribute copyAttribute(GCSFileAttribute fa)
	{
		return fa == null ? null : fa.copy();
	}

	/**
	 * Reads every page. A truncated page without a usable next marker continues after its last
	 * key, or else its last common prefix.
	 */
	@Override
	protected void load() throws CloudException
	{
		String sBucketName = owner.getAccessInfo().getBucketName();
		String sPathPrefix = owner.getPathResolver().validatePath(path);
		String sKeyPrefix = owner.toObjectKey(sPathPrefix == null ? "" : sPathPrefix);

		String marker = null;
		ListBucketResult result;
		do {
			result = owner.listFiles(sBucketName, sKeyPrefix, marker, recursive);
			if (result == null)
				break;

			TreeSet<String> folders = new TreeSet<String>();
			if (result.getCommonPrefixes() != null) {
				for (CommonPrefixes item : result.getCommonPrefixes())
					folders.add(item.getPrefix());
			}

			String sParent = result.getPrefix() == null ? "" : result.getPrefix();
			List<Contents> contents = result.getContents();
			if (contents != null) {
				for (Contents file : contents)
					addEntry(sParent, file, folders);
			}
			// prefixes with no folder object of their own: their modification time is 0
			for (String sFolder : folders)
				addFolder(sFolder);

			marker = result.getNextMarker();
			if (result.isTruncated() && (marker == null || "".equals(marker) || marker.equals(sParent))) {
				if (contents != null && !contents.isEmpty())
					marker = contents.get(contents.size() - 1).getKey();
				else if (!folders.isEmpty())
					marker = folders.last();
			}
		}
		while (result.isTruncated());
	}

	private void addEntry(String sParent, Contents file, TreeSet<String> folders)
	{
		String sKey = file.getKey();
		// the folder's own marker
		if (sKey.equals(sParent))
			return;

		String sKeyPass = sKey.endsWith("/") ? sKey.substring(0, sKey.length() - 1) : sKey;
		boolean isFolder = sKeyPass.length() < sKey.length();
		if (sKeyPass.endsWith("_$folder$")) {
			sKeyPass = sKeyPass.substring(0, sKeyPass.length() - "_$folder$".length());
			isFolder = true;
		}
		if (isFolder) {
			folders.remove(sKeyPass + "/");
			folders.remove(sKeyPass + "_$folder$/");
		}

		Date date = DateUtil.parseDate(file.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", IConstant.gmtTimeZone);
		String sName = sKeyPass.substring(sKeyPass.lastIndexOf('/') + 1);
		GCSFileAttribute attr = isFolder
				? new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.DIRECTORY, date.getTime(), 0, 0)
				: new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.FILE, date.getTime(), file.getSizeLong(), 0);
		initAttribute(attr);
		push(attr);
	}

	private void addFolder(String sPrefix)
	{
		String sKeyPass = sPrefix.endsWith("/") ? sPrefix.substring(0, sPrefix.length() - 1) : sPrefix;
		if (sKeyPass.endsWith("_$folder$"))
			sKeyPass = sKeyPass.substring(0, sKeyPass.length() - "_$folder$".length());
		String sName = sKeyPass.substring(sKeyPass.lastIndexOf('/') + 1);
		if (sName.isEmpty())
			return;
		GCSFileAttribute attr = new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.DIRECTORY, 0L, 0L, 0);
		initAttribute(attr);
		push(attr);
	}
}
