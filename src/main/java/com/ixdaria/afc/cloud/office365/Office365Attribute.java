// Written for this build: the attribute of an Office 365 entry (Outlook, SharePoint, Teams): a FileAttribute with a display name, the Office 365 folder kind and the backup options; constructors and members taken from its subclasses and callers.
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

public class Office365Attribute<F extends Office365Attribute> extends FileAttribute<F>
{
	/** The name shown to the user (a mail subject, a site title); the name is the stored key. */
	protected String displayName;
	/** Which Office 365 folder kind the entry stands for; null for a plain entry. */
	protected Office365Folder folder;
	/** The options of the backup the entry was listed for; may be null. */
	protected Office365Options options;

	public Office365Attribute()
	{
		super();
	}

	public Office365Attribute(String name, FileSystemObjectType fsoType, long size)
	{
		this(name, fsoType, -1, size, null, (Office365Folder) null);
	}

	public Office365Attribute(String name, FileSystemObjectType fsoType, long lastModified, long size, String displayName, Office365Folder folder)
	{
		super(name, fsoType, lastModified, size, -1);
		this.displayName = displayName;
		this.folder = folder;
	}

	public Office365Attribute(String name, FileSystemObjectType fsoType, long size, long lastModified, String fileId, Office365Options options)
	{
		super(name, fsoType, lastModified, size, -1);
		this.fileId = fileId;
		this.options = options;
	}

	public Office365Attribute(String name, String displayName, Office365Folder folder, FileSystemObjectType fsoType)
	{
		this(name, fsoType, -1, -1, displayName, folder);
	}

	public Office365Attribute(String name, FileSystemObjectType fsoType, long lastModified, long size, int crc, IBptree$IKey key, RowID rowid,
			boolean gzip, boolean encrypt, String displayName, Office365Folder folder)
	{
		super(name, fsoType, lastModified, size, crc, key, rowid, gzip, encrypt);
		this.displayName = displayName;
		this.folder = folder;
	}

	/** Copy constructor. */
	public Office365Attribute(Office365Attribute attr)
	{
		this(attr, attr.name, attr.displayName, attr.folder);
	}

	/** Copy of another attribute under a new name, display name and folder. */
	public Office365Attribute(Office365Attribute attr, String name, String displayName, Office365Folder folder)
	{
		super(name, attr);
		this.displayName = displayName;
		this.folder = folder;
		this.options = attr.options;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public Office365Folder getFolder()
	{
		return folder;
	}

	public void setFolder(Office365Folder folder)
	{
		this.folder = folder;
	}

	public Office365Options getOptions()
	{
		return options;
	}

	/** The kind of entry: its Office 365 folder kind where it has one, else its file system type. */
	public String getType()
	{
		if (folder != null) return String.valueOf(folder);
		return fsoType != null ? fsoType.name() : null;
	}

	@Override
	public Office365Attribute copy()
	{
		return new Office365Attribute(this);
	}

	/** Ordered by name, as FileAttribute. */
	public int compareTo(F another)
	{
		return super.compareTo(another);
	}
}
