package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;

import java.io.UnsupportedEncodingException;

/**
 * Google Drive cloud file map entries.
 */
public class GDriveFileAttribute extends AbstractFileEntry implements NamePair2
{
	/**  Google Drive cloud file path within a backup set. */
	private String cloudPath;

	/**  Google resource id of this file */
	private String fileId = "";

	/**  Resource id of the root directory. */
	private String rootId;

	/**  <code>true</code> if this item is a Google Docs file; <code>false</code> if otherwise */
	private boolean googleDoc;

	/**  Sort key */
	private String sortKey = "";

	/** <code>true</code> if this entry is marked for deletion */
	private boolean marked = false;

	/**
	 * Default constructor.
	 */
	public GDriveFileAttribute()
	{

	}

	/**
	 * Constructor creates a file map element.
	 * @param rootId    -  resource id of the root directory.
	 * @param file      -  Google Drive file object to wrap.
	 * @param cloudPath -  Google Drive cloud file path
	 * within a backup set
	 * @param name      -  item name
	 * @param type      -  file type
	 * @param modTime   -  modification time in milliseconds since Jan 1, 1970.
	 * @param size      -  length of this file item.
	 * @param permissions - local file permissions
	 * @param key       -  encrypted file key
	 * @param vid       -  version id
	 * @param hidden    -  <code>true</code> to specify that this is a hidden
	 * file; <code>false</code> otherwise
	 * @param readOnly  -  <code>true</code> to specify that this is a read-only
	 * file; <code>false</code> otherwise
	 */
	public GDriveFileAttribute(String rootId, File file, String cloudPath, String name, FileType2 type, long modTime, long size, int permissions, Key2 key, RowId vid, boolean hidden, boolean readOnly)
	{
		super(name, type, modTime, size, permissions, key, vid, hidden, readOnly);

		this.cloudPath = cloudPath;
		this.fileId = file.getId();
		this.rootId = rootId;

        // Check whether this file is Google Doc file
		googleDoc = isGoogleDocFile(file);

		// The sort key is derived from the cloud path at construction time. setCloudPath does not
		// refresh it.
		sortKey = normalize(cloudPath);
	}

	/**
	 * Constructor creates a file map element.
	 * @param rootId    -  resource id of the root directory.
	 * @param file      -  Google Drive file object to wrap.
	 * @param cloudPath -  Google Drive cloud file path
	 * within a backup set
	 * @param name     -  item name
	 * @param permissions - local file permissions
	 * @param key      -  encrypted file key
	 * @param vid      -  version id
	 * @param hidden   -  <code>true</code> to specify that this is a hidden
	 * file; <code>false</code> otherwise
	 * @param readOnly -  <code>true</code> to specify that this is a read-only
	 * file; <code>false</code> otherwise
	 */
	public GDriveFileAttribute(String rootId, File file, String cloudPath, String name, int permissions, Key2 key, RowId vid, boolean hidden, boolean readOnly)
	{
		// Folders get type DIRECTORY with modification time and size of 0. A file with no reported
		// size also gets size 0.
		this(rootId, file, cloudPath, name, GDriveMimeType.FOLDER.mimeType.equals(file.getMimeType()) ? FileType2.DIRECTORY : FileType2.FILE, GDriveMimeType.FOLDER.mimeType.equals(file.getMimeType()) ? 0 : file.getModifiedTime().getValue(), GDriveMimeType.FOLDER.mimeType.equals(file.getMimeType()) || file.getSize() == null ? 0 : file.getSize().longValue(), permissions, key, vid, hidden, readOnly);
	}

	/**
	 * Constructor creates a file map element with no authentication key or
	 * row id.
	 * @param rootId    -  resource id of the root directory.
	 * @param file      -  Google Drive file object to wrap.
	 * @param cloudPath -  Google Drive cloud file path
	 * within a backup set
	 * @param name     -  item name
	 * @param hidden   -  <code>true</code> to specify that this is a hidden
	 * file; <code>false</code> otherwise
	 * @param readOnly -  <code>true</code> to specify that this is a read-only
	 * file; <code>false</code> otherwise
	 */
	public GDriveFileAttribute(String rootId, File file, String cloudPath, String name, boolean hidden, boolean readOnly)
	{
		// -1 marks the permissions as unset, and the key and row id are absent.
		this(rootId, file, cloudPath, name, -1, null, null, hidden, readOnly);
	}

	/**
	 * Constructor creates a file map element with no authentication key or
	 * row id.
	 * @param rootId    -  resource id of the root directory.
	 * @param file      -  Google Drive file object to wrap.
	 * @param cloudPath -  Google Drive cloud file path
	 * within a backup set
	 * @param name   -  item name
	 */
	public GDriveFileAttribute(String rootId, File file, String cloudPath, String name)
	{
		this(rootId, file, cloudPath, name, false, false);
	}

	/**
	 * Constructor creates a file map element with a path but with no name.
	 * @param rootId     -  resource id of the root directory.
	 * @param fileId     -  Google Drive file's resource id
	 * @param cloudPath  -  Google Drive cloud file path
	 * within a backup set
	 * @param remoteFile the details of the file are referenced from this.
	 *                   This object should also contain the name of the file.
	 * @param googleDoc  -  <code>true</code> if the file is a Google Docs file; <code>false</code> if
	 * otherwise
	 */
	public GDriveFileAttribute(String rootId, String fileId, String cloudPath, RemoteFile remoteFile, boolean googleDoc)
	{
		this(rootId, fileId, cloudPath, remoteFile.getPath(), remoteFile, googleDoc);
	}

	/**
	 * Constructor creates a file map element.
	 *
	 * @param rootId     -  resource id of the root directory.
	 * @param fileId     -  Google Drive file's resource id
	 * @param cloudPath  -  Google Drive cloud file path
	 * within a backup set
	 * @param name       -  remote file name
	 * @param remoteFile the details of the file are referenced from this.
	 * @param googleDoc  -  <code>true</code> if the file is a Google Docs file; <code>false</code> if
	 * otherwise
	 */
	public GDriveFileAttribute(String rootId, String fileId, String cloudPath, String name, RemoteFile remoteFile, boolean googleDoc)
	{
		// Unlike the other constructor, this superclass call passes size before modification time.
		super(name, remoteFile.getType(), remoteFile.getSize(), remoteFile.getModifiedTime(), remoteFile.getPermissions(), remoteFile.isHidden(), remoteFile.isReadOnly());

		this.cloudPath = cloudPath;
		if (this.cloudPath != null)
		{
			// If the path does not already end with the name, its last segment is replaced by the
			// name. For example "a/b/old" with name "new" becomes "a/b/new". A path with no slash
			// is kept unchanged.
			if (this.cloudPath.equals(name) || this.cloudPath.endsWith("/" + name))
			{
				this.cloudPath = cloudPath;
			}
			else
			{
				int ind = this.cloudPath.lastIndexOf("/");
				if (ind >= 0)
				{
					this.cloudPath = this.cloudPath.substring(0, ind + 1) + name;
				}
			}
		}
		this.fileId = fileId;
		this.rootId = rootId;
		this.googleDoc = googleDoc;

		// The sort key uses the adjusted field, so after a rename the key reflects the new name.
		sortKey = normalize(this.cloudPath);
	}

	/**
	 * Copy constructor. <code>o</code>'s path is used as the file name.
	 * @param o - source object
	 */
	public GDriveFileAttribute(GDriveFileAttribute o)
	{
		this(o.getPath(), o);
	}

	/**
	 * Copy constructor.
	 * @param name - cloud file name
	 * @param o    - source object
	 */
	public GDriveFileAttribute(String name, GDriveFileAttribute o)
	{
		this(o.rootId, o.fileId, o.cloudPath, name, o, o.googleDoc);
	}

	/**
	 * Returns the path to this file in the storage device.
	 * @return the cloud file path
	 */
	public String getCloudPath()
	{
		return cloudPath;
	}

	/**
	 * Sets the path of this file map entry
	 *
	 * @param path new path of the file map entry
	 */
	public void setCloudPath(String path)
	{
		this.cloudPath = path;
	}

	/**
	 * Returns <code>true</code> if this item is a Google Docs file; <code>false</code> if otherwise.
	 * @return <code>true</code> if this item is a Google Docs file; <code>false</code> if otherwise.
	 */
	public boolean isGoogleDoc()
	{
		return googleDoc;
	}

	/**
	 * Returns the Google resource id for this file
	 *
	 * @return the Google resource id for this file
	 */
	@Override
	public String getFirst()
	{
		return fileId;
	}

	/**
	 * Returns the resource id of the root directory for this file.
	 *
	 * @return the resource id of the root directory.
	 */
	@Override
	public String getSecond()
	{
		return rootId;
	}

	@Override
	public String getSortKey()
	{
		return sortKey;
	}

	@Override
	public void setSortKey(String name)
	{
		sortKey = name;
	}

	/**
	 * Returns marked flag of this entry.
	 * @return  marked flag
	 */
	public boolean isMarked()
	{
		return marked;
	}

	/**
	 * Sets marked flag.
	 * @param marked  -  true for marked; false otherwise
	 */
	public void setMarked(boolean marked)
	{
		this.marked = marked;
	}

	/**
	 * Reads the contents of this object from the given byte string.
	 *
	 * @param buf byte string with serialized state.
	 * @param ofs offset of where to take state.
	 * @param len number of bytes allowed to read from.
	 *
	 * @return the index for the next segment after this section.
	 */
	@Override
	public int readFrom(byte[] buf, int ofs, int len)
	{
		ofs = super.readFrom(buf, ofs, len);

		try
		{
			StringBuffer sb = new StringBuffer(1024);

			// Fields must be read in the same order writeTo writes them: cloudPath, rootId,
			// fileId. The googleDoc, sortKey and marked fields are not serialized.
			ofs = StringUtil.readString(buf, ofs, true, "UTF8", sb);
			this.cloudPath = sb.toString();

			sb.setLength(0);
			ofs = StringUtil.readString(buf, ofs, true, "UTF8", sb);
			rootId = sb.toString();

			sb.setLength(0);
			ofs = StringUtil.readString(buf, ofs, true, "UTF8", sb);
			fileId = sb.toString();
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF8 is always supported by the JVM, so this is not expected to be reached.
			throw new RuntimeException("[GDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
		}

		return ofs;
	}

	/**
	 * Serializes the state of this object into the supplied byte writer.
	 *
	 * @return the next available offset of the byte writer.
	 */
	@Override
	public int writeTo(DataWriter byteWriter)
	{
		super.writeTo(byteWriter);

		byteWriter.writeString(cloudPath);
		byteWriter.writeString(rootId);
		byteWriter.writeString(fileId);

		return byteWriter.getPosition();
	}

	/**
	 * Returns a copy of this object.
	 *
	 * @return a clone of this instance.
	 */
	public GDriveFileAttribute duplicate()
	{
		return new GDriveFileAttribute(this);
	}

	/**
	 * Check if the given file is Google file, but not a folder.
	 *
	 * @param file file to be checked
	 * @return true if the given file is Google Doc file
	 */
	private static boolean isGoogleDocFile(File file)
	{
		String mimeType = file.getMimeType();

		// Any Google Apps MIME type counts except the folder type.
		return mimeType != null && mimeType.contains("application/vnd.google-apps") && !mimeType.equals(GDriveMimeType.FOLDER.mimeType);
	}
	
	/**
	 * Entries are ordered by sort key, then by superclass attributes, then by file id, with null
	 * keys sorting first. A null argument sorts after this entry.
	 */
	public int compareWith(GDriveFileAttribute o)
	{
		// Compares the sort key, then the super attributes, then the file id
		if (this == o)
		{
			return 0;
		}

		if (o == null)
		{
			return -1;
		}

		int cmp = 0;

		if (sortKey != null && o.sortKey != null)
		{
			cmp = sortKey.compareTo(o.sortKey);
		}
		else if (sortKey == null && o.sortKey != null)
		{
			cmp = -1;
		}
		else if (sortKey != null && o.sortKey == null)
		{
			cmp = 1;
		}

		if (cmp != 0)
		{
			return cmp;
		}

		cmp = super.compareAttributes(o);

		if (cmp != 0)
		{
			return cmp;
		}

		if (fileId != null && o.fileId != null)
			cmp = fileId.compareTo(o.fileId);
		else if (fileId == null && o.fileId != null)
			cmp = -1;
		else if (fileId != null && o.fileId == null)
			cmp = 1;

		if (cmp != 0)
			return cmp;

		return 0;
	}

	@Override
	public int compareAttributes(RemoteFile e)
	{
		// The cast throws ClassCastException if the argument is not a GDriveFileAttribute.
		return compareWith((GDriveFileAttribute) e);
	}

	@Override
	public RemoteFile copyRemoteFile()
	{
		return duplicate();
	}

	@Override
	public int compareTo(Object o)
	{
		return compareWith((GDriveFileAttribute) o);
	}

	@Override
	public Object copy()
	{
		return duplicate();
	}

}
