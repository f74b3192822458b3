package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.HasFileId;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BinaryStream;
import com.google.api.services.drive.model.File;

import java.io.UnsupportedEncodingException;

/**
 * This attribute carries the Drive file id, the parent id, the full path and the download URL.
 * These four strings are serialized after the base attribute fields.
 */
public class GDriveFileAttribute extends FileAttribute implements HasFileId
{
	private String fullPath;

	private String fileId;

	private String parentFileId;

	private String downloadUrl;

	private com.google.api.services.drive.model.File file;

	public GDriveFileAttribute()
	{
		super();
	}

	/**
	 * Constructor for a server file object.
	 */
	public GDriveFileAttribute(String parentFileId, com.google.api.services.drive.model.File file, String fullPath, String name, FileSystemObjectType fsoType, long lastModified, long size, int fileType, IBptree$IKey pathKey, RowID rowId, boolean isGzip, boolean isEncrypt)
	{
		super(name, fsoType, lastModified, size, fileType, pathKey, rowId, isGzip, isEncrypt);
		this.fullPath = fullPath;
		this.fileId = file.getId();
		// Only files get a download URL. Directories always store null here.
		this.downloadUrl = fsoType == FileSystemObjectType.FILE ? file.getDownloadUrl() : null;
		this.parentFileId = parentFileId;
		this.file = file;
	}

	public GDriveFileAttribute(String parentFileId, com.google.api.services.drive.model.File file, String fullPath, String name, int fileType, IBptree$IKey pathKey, RowID rowId, boolean isGzip, boolean isEncrypt)
	{
		// A folder is detected by its Drive folder MIME type. Folders get a last-modified time of
		// 0 and a size of 0, so their date and size are never read. For any other type,
		// getModifiedDate must be non-null or this call fails; a missing file size is taken as 0.
		this(parentFileId, file, fullPath, name, file.getMimeType().equals("application/vnd.google-apps.folder") ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, file.getMimeType().equals("application/vnd.google-apps.folder") ? 0L : file.getModifiedDate().getValue(), (file.getMimeType().equals("application/vnd.google-apps.folder") || file.getFileSize() == null) ? 0L : file.getFileSize().longValue(), fileType, pathKey, rowId, isGzip, isEncrypt);
	}

	/**
	 * Constructor for a server file object.
	 */
	public GDriveFileAttribute(String parentFileId, com.google.api.services.drive.model.File file, String fullPath, String name, boolean isGzip, boolean isEncrypt)
	{
		// A fileType of -1, a null path key and a null row id mark an attribute with no database
		// row.
		this(parentFileId, file, fullPath, name, -1, null, null, isGzip, isEncrypt);
	}

	/**
	 * Constructor for a server file object.
	 */
	public GDriveFileAttribute(String parentFileId, com.google.api.services.drive.model.File file, String fullPath, String name)
	{
		this(parentFileId, file, fullPath, name, false, false);
	}

	/**
	 * Copier
	 * 
	 * @param fsoAttr
	 *            - the FileAttribute object to be copied
	 */
	public GDriveFileAttribute(String parentFileId, com.google.api.services.drive.model.File file, String fullPath, FileAttribute fsoAttr)
	{
		this(parentFileId, file, fullPath, fsoAttr.getName(), fsoAttr);
	}

	/**
	 * Copier
	 * 
	 * @param fsoAttr
	 *            - the FileAttribute object to be copied
	 */
	public GDriveFileAttribute(String parentFileId, com.google.api.services.drive.model.File file, String fullPath, String fileName, FileAttribute fsoAttr)
	{
		// The file object is attached only after delegation, because the delegate constructor
		// takes ids and not a File.
		this(parentFileId, file.getId(), file.getDownloadUrl(), fullPath, fileName, fsoAttr);

		this.file = file;
	}

	/**
	 * Copier
	 * 
	 * @param fsoAttr
	 *            - the FileAttribute object to be copied
	 */
	public GDriveFileAttribute(String parentFileId, String fileId, String downloadUrl, String fullPath, FileAttribute fsoAttr)
	{
		this(parentFileId, fileId, downloadUrl, fullPath, fsoAttr.getName(), fsoAttr);
	}

	/**
	 * Copier
	 * 
	 * @param fsoAttr
	 *            - the FileAttribute object to be copied
	 */
	public GDriveFileAttribute(String parentFileId, String fileId, String downloadUrl, String fullPath, String fileName, FileAttribute fsoAttr)
	{
		super(fileName, fsoAttr.getFileSystemObjectType(), fsoAttr.getLastModified(), fsoAttr.getSize(), fsoAttr.getCrc(), fsoAttr.isGzip(), fsoAttr.isEncrypt());
		this.fullPath = fullPath;
		// If the path does not already end with fileName, its last segment is replaced by
		// fileName. For example, "a/b/old.txt" with "new.txt" becomes "a/b/new.txt". A path with
		// no "/" is left unchanged.
		if (fullPath != null)
		{
			if (fullPath.equals(fileName) || fullPath.endsWith("/" + fileName))
			{
				this.fullPath = fullPath;
			}
			else
			{
				int idx = fullPath.lastIndexOf("/");
				if (idx >= 0)
				{
					this.fullPath = fullPath.substring(0, idx + 1) + fileName;
				}
			}
		}
		this.fileId = fileId;
		// fsoType is the inherited field set by super(), so this test only works after the super
		// call.
		this.downloadUrl = fsoType == FileSystemObjectType.FILE ? downloadUrl : null;
		this.parentFileId = parentFileId;
	}

	/**
	 * Copier
	 * 
	 * @param fsoAttr
	 *            - the GDriveFileAttribute object to be copied
	 */
	public GDriveFileAttribute(GDriveFileAttribute fsoAttr)
	{
		this(fsoAttr.getName(), fsoAttr);
	}

	/**
	 * Copier
	 * 
	 * @param fsoAttr
	 *            - the GDriveFileAttribute object to be copied
	 */
	public GDriveFileAttribute(String fileName, GDriveFileAttribute fsoAttr)
	{
		// The parentFileId, fileId and downloadUrl values come from the source object, while the
		// base fields are copied through the FileAttribute getters. The File object itself is not
		// carried over.
		this(fsoAttr.parentFileId, fsoAttr.fileId, fsoAttr.downloadUrl, fsoAttr.fullPath, fileName, fsoAttr);
	}

	/**
	 * Accessor method for GDrive full path
	 */
	public String getFullPath()
	{
		return fullPath;
	}

	/**
	 * Accessor method for GDrive ID
	 */
	@Override
	public String getFileId()
	{
		return fileId;
	}

	/**
	 * Accessor method for GDrive parent object ID
	 */
	public String getParentFileId()
	{
		return parentFileId;
	}

	protected void setParentFileId(String parentFileId)
	{
		this.parentFileId = parentFileId;
	}

	/**
	 * Accessor method for GDrive download URL
	 */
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

	protected void setFile(com.google.api.services.drive.model.File file)
	{
		this.file = file;
		// fileId is kept in step with the new file, so file must not be null.
		this.fileId = file.getId();
	}

	/**
	 * Accessor method for binary form of a GDrive attribute object
	 * 
	 * @param inBuf
	 *            - input buffer
	 * @param inStartAt
	 *            - starting position
	 * @param inBound
	 *            - parsing boundary
	 * @return the position of the buffer to be parsed next
	 */
	@Override
	public int parseBytes(byte[] inBuf, int inStartAt, int inBound)
	{
		// The fields must be read in the same order that write() emits them: fullPath,
		// parentFileId, fileId, then downloadUrl.
		int nextStartAt = super.parseBytes(inBuf, inStartAt, inBound);
		try
		{
			StringBuffer strBuf = new StringBuffer(1024);
			nextStartAt = StringUtil.readString(inBuf, nextStartAt, true, "UTF8", strBuf);
			fullPath = strBuf.toString();

			strBuf.setLength(0);
			nextStartAt = StringUtil.readString(inBuf, nextStartAt, true, "UTF8", strBuf);
			parentFileId = strBuf.toString();

			strBuf.setLength(0);
			nextStartAt = StringUtil.readString(inBuf, nextStartAt, true, "UTF8", strBuf);
			fileId = strBuf.toString();

			strBuf.setLength(0);
			nextStartAt = StringUtil.readString(inBuf, nextStartAt, true, "UTF8", strBuf);
			downloadUrl = strBuf.toString();
		}
		catch (UnsupportedEncodingException exp)
		{
			// The UTF8 charset is always present in the JVM, so this exception is wrapped as a
			// runtime failure.
			throw new RuntimeException("[GDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", exp);
		}

		return nextStartAt;
	}

	/**
	 * Accessor method for binary form of GDrive attribute object
	 * 
	 * @param binStream
	 *            - the output stream to write to
	 * @return the size of extent added to the provided data buffer
	 */
	@Override
	public int write(BinaryStream binStream)
	{
		// The write order must mirror parseBytes. Reordering these calls corrupts previously
		// stored records.
		super.write(binStream);
		binStream.writeString(fullPath);
		binStream.writeString(parentFileId);
		binStream.writeString(fileId);
		binStream.writeString(downloadUrl);

		return binStream.size();
	}

	@Override
	public Object copy()
	{
		return new GDriveFileAttribute(this);
	}
}
