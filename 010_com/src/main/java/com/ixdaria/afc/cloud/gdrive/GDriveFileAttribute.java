/*
 * Extends FileAttribute with Drive identity: full path, file id, parent id, download URL and, when
 * built from one, the Drive File model. One group of constructors derives type, time and size from
 * a Drive File. The others copy metadata from an existing FileAttribute and make fullPath end in
 * the given name. parseBytes and write add four strings after the superclass fields in the same
 * order, so a change to one must be matched in the other. Neither serialization, copy nor the
 * rename constructors carry the File model, so getFile returns null on those objects.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.adt.ByteWriter;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IFileIdAttribute;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;

import java.io.UnsupportedEncodingException;

public class GDriveFileAttribute extends FileAttribute implements IFileIdAttribute
{
	private String fullPath;
	private String fileId;
	private String parentFileId;
	private String downloadUrl;
	private File file;

	public GDriveFileAttribute()
	{
		super();
	}

	public GDriveFileAttribute(String parentFileId, File file, String fullPath, String filename, FileSystemObjectType fsoType, long lastModified, long length, int crc32, IBptree.IKey key, RowID recordID, boolean zipped, boolean encrypted)
	{
		super(filename, fsoType, lastModified, length, crc32, key, recordID, zipped, encrypted);
		this.fullPath = fullPath;
		this.fileId = file.getId();
		// A download URL is kept only for files; directories get null.
		this.downloadUrl = fsoType == FileSystemObjectType.FILE ? file.getDownloadUrl() : null;
		this.parentFileId = parentFileId;
		this.file = file;
	}

	/**
	 * A Drive folder MIME type makes a DIRECTORY with time and size 0. A file with no size
	 * reported gets size 0, while its modified date must be present.
	 */
	public GDriveFileAttribute(String parentFileId, File file, String fullPath, String filename, int crc32, IBptree.IKey key, RowID recordID, boolean zipped, boolean encrypted)
	{
		this(
				parentFileId,
				file,
				fullPath,
				filename,
				"application/vnd.google-apps.folder".equals(file.getMimeType()) ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
				"application/vnd.google-apps.folder".equals(file.getMimeType()) ? 0L : file.getModifiedDate().getValue(),
				"application/vnd.google-apps.folder".equals(file.getMimeType()) || file.getFileSize() == null ? 0L : file.getFileSize().longValue(),
				crc32,
				key,
				recordID,
				zipped,
				encrypted);
	}

	/**
	 * crc32 -1 with no key or record id stands for an entry that is not tied to a stored record.
	 */
	public GDriveFileAttribute(String parentFileId, File file, String fullPath, String filename, boolean zipped, boolean encrypted)
	{
		this(
				parentFileId,
				file,
				fullPath,
				filename,
				-1,
				null,
				null,
				zipped,
				encrypted);
	}

	public GDriveFileAttribute(String parentFileId, File file, String fullPath, String filename)
	{
		this(
				parentFileId,
				file,
				fullPath,
				filename,
				false,
				false);
	}

	public GDriveFileAttribute(String parentFileId, File file, String fullPath, FileAttribute attr)
	{
		this(
				parentFileId,
				file,
				fullPath,
				attr.getName(),
				attr);
	}

	public GDriveFileAttribute(String parentFileId, File file, String fullPath, String filename, FileAttribute attr)
	{
		this(
				parentFileId,
				file.getId(),
				file.getDownloadUrl(),
				fullPath,
				filename,
				attr);
		// Set after chaining because the id-based constructor does not keep the File object.
		this.file = file;
	}

	public GDriveFileAttribute(String parentFileId, String fileId, String downloadUrl, String fullPath, FileAttribute attr)
	{
		this(
				parentFileId,
				fileId,
				downloadUrl,
				fullPath,
				attr.getName(),
				attr);
	}

	/**
	 * Metadata is copied from attr, but the name comes from filename. Example: fullPath
	 * "a/b/old.txt" with filename "new.txt" becomes "a/b/new.txt". A slash-free "old.txt" is kept
	 * as given, and a null fullPath stays null.
	 */
	public GDriveFileAttribute(String parentFileId, String fileId, String downloadUrl, String fullPath, String filename, FileAttribute attr)
	{
		super(filename,
				attr.getFileSystemObjectType(),
				attr.getLastModified(),
				attr.getSize(),
				attr.getCrc(),
				attr.isGzip(),
				attr.isEncrypt());
		this.fullPath = fullPath;

		if (fullPath != null)
		{
			// check if file name is different from the directory structure
			if (fullPath.equals(filename) || fullPath.endsWith("/" + filename))
			{
				// if the file name is same, used parameter path as is
				this.fullPath = fullPath;
			}
			else
			{
				// if the file name is not same as the fspath create a fullPath from the name
				int pos = fullPath.lastIndexOf("/");
				if (pos >= 0)
				{
					this.fullPath = fullPath.substring(0, pos + 1) + filename;
				}
			}
		}

		this.fileId = fileId;
		// downloadUrl is dropped for non-file types, even when a caller passes one.
		this.downloadUrl = fsoType == FileSystemObjectType.FILE ? downloadUrl : null;
		this.parentFileId = parentFileId;
	}

	public GDriveFileAttribute(GDriveFileAttribute other)
	{
		this(other.getName(), other);
	}

	/**
	 * Renames while keeping other's ids and URL, and the last path segment of fullPath is
	 * rewritten to newFileName.
	 */
	public GDriveFileAttribute(String newFileName, GDriveFileAttribute other)
	{
		this(
				other.parentFileId,
				other.fileId,
				other.downloadUrl,
				other.fullPath,
				newFileName,
				(FileAttribute) other
		);
	}

	// getters

	public String getFullPath()
	{
		return fullPath;
	}

	@Override
	public String getFileId()
	{
		return fileId;
	}
	
	public String getParentFileId()
	{
		return parentFileId;
	}

	protected void setParentFileId(String parentFileId)
	{
		this.parentFileId = parentFileId;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	protected void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public File getFile()
	{
		return file;
	}

	/**
	 * Updates fileId to match the new File, but leaves downloadUrl and parentFileId unchanged.
	 */
	protected void setFile(File file)
	{
		this.file = file;
		this.fileId = file.getId();
	}

	/**
	 * Reads the four strings right after the superclass fields and returns the offset just past
	 * the last one.
	 */
	@Override public int parseBytes(byte[] srcBuf, int off, int len)
	{
		int pos = super.parseBytes(srcBuf, off, len);

		try
		{
			StringBuffer sb = new StringBuffer(1024);

			pos = StringUtil.readString(srcBuf, pos, true, "UTF8", sb);
			fullPath = sb.toString();
			sb.setLength(0);

			pos = StringUtil.readString(srcBuf, pos, true, "UTF8", sb);
			parentFileId = sb.toString();
			sb.setLength(0);

			pos = StringUtil.readString(srcBuf, pos, true, "UTF8", sb);
			fileId = sb.toString();
			sb.setLength(0);
			
			pos = StringUtil.readString(srcBuf, pos, true, "UTF8", sb);
			downloadUrl = sb.toString();

			return pos;
		}
		catch (UnsupportedEncodingException t)
		{
			// this exception should not happen in production
			throw new RuntimeException("[GDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", t);
		}
	}

	@Override public int write(ByteWriter out)
	{
		super.write(out);

		out.writeString(fullPath);
		out.writeString(parentFileId);
		out.writeString(fileId);
		out.writeString(downloadUrl);

		// This is the writer's total size, including anything written before this call, not just
		// this record's length.
		return out.size();
	}

	@Override public Object copy()
	{
		return new GDriveFileAttribute(this);
	}
}
