// Written for this build: in no file (the v10 nested SnapshotView.Row). The snapshot of one file or
// directory of a backup set, unique by (LoginName, BackupSetID, Parent, Name) as SnapshotView's
// Table says, with the values SnapshotView.addIfAbsent sets. The getters are the names its 007
// readers use: ReplicableManager (getFilePath, getLastModified, getSize of the snapshot file) and
// SnapshotFolderIterator (getName, getLength, getLastModified), both with getExistType/getFileType.
// The two types are stored by ordinal.
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class SnapshotView$Row extends Row2
{
	@Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
	private String sLoginName;
	@Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
	private String sBackupSetID;
	@Column2(name="Parent", constraint=IConstraint$Column.NOT_NULL)
	private String sParent;
	@Column2(name="Name", constraint=IConstraint$Column.NOT_NULL)
	private String sName;
	@Column2(name="FileType")
	private int iFileType;
	@Column2(name="ExistType")
	private int iExistType;
	/** The snapshot file's path; null when the entry has no snapshot file. */
	@Column2(name="SnapshotPath")
	private String sSnapshotPath;
	@Column2(name="SnapshotLastModified")
	private long lSnapshotLastModified;
	@Column2(name="SnapshotSize")
	private long lSnapshotSize;

	public SnapshotView$Row setLoginName(String s)
	{
		sLoginName = s;
		return this;
	}

	public SnapshotView$Row setBackupSetID(String s)
	{
		sBackupSetID = s;
		return this;
	}

	public SnapshotView$Row setParent(String s)
	{
		sParent = s;
		return this;
	}

	public String getName()
	{
		return sName;
	}

	public SnapshotView$Row setName(String s)
	{
		sName = s;
		return this;
	}

	public IConstants.FileType getFileType()
	{
		return IConstants.FileType.values()[iFileType];
	}

	public SnapshotView$Row setFileType(IConstants.FileType ft)
	{
		iFileType = ft.ordinal();
		return this;
	}

	public IConstants.ExistType getExistType()
	{
		return IConstants.ExistType.values()[iExistType];
	}

	public SnapshotView$Row setExistType(IConstants.ExistType et)
	{
		iExistType = et.ordinal();
		return this;
	}

	/** The snapshot file's path. */
	public String getFilePath()
	{
		return sSnapshotPath;
	}

	public SnapshotView$Row setSnapshotPath(String s)
	{
		sSnapshotPath = s;
		return this;
	}

	/** The snapshot file's last-modified time. */
	public long getLastModified()
	{
		return lSnapshotLastModified;
	}

	public SnapshotView$Row setSnapshotLastModified(long l)
	{
		lSnapshotLastModified = l;
		return this;
	}

	/** The snapshot file's size. */
	public long getSize()
	{
		return lSnapshotSize;
	}

	/** The snapshot file's size (SnapshotFolderIterator's name). */
	public long getLength()
	{
		return lSnapshotSize;
	}

	public SnapshotView$Row setSnapshotSize(long l)
	{
		lSnapshotSize = l;
		return this;
	}
}
