/*
 * Wraps a directory-type backup search result as a value that a BlockDb cache can store, and
 * BackupFileSearcher puts one into its dirCache for each kept entry. Besides the BackupFile, it
 * holds a selection flag, a copy of the name, a logical-deletion flag and the path through a link.
 * write and parseBytes turn these into bytes and back in the same order.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.cbs.BinaryStream;
import com.ixdaria.cbs.UrlCodec;
import lombok.SneakyThrows;

import java.io.UnsupportedEncodingException;

public class BackupFileSearcher$SearchDirBean extends IBptree$SimpleValue
{
	private boolean selected = false;
	protected BackupFile backupFile;
	private String name;
	/**
	 * The searcher sets this on each kept entry of a name after the first. isDeleted ORs it with
	 * the backup file's own flag.
	 */
	private boolean logicallyDeleted = false;
	/**
	 * Stays empty unless the entry was reached through a file-system-object link. The searcher
	 * builds it with appendPath.
	 */
	private String linkPath = "";

	public
	BackupFileSearcher$SearchDirBean()
	{
	}

	/**
	 * The copy shares src's BackupFile reference, so clone and copy share it too.
	 */
	public
	BackupFileSearcher$SearchDirBean(BackupFileSearcher$SearchDirBean src)
	{
		super(src);
		this.selected = src.selected;
		this.backupFile = src.backupFile;
		this.name = src.name;
		this.logicallyDeleted = src.logicallyDeleted;
		this.linkPath = src.linkPath;
	}

	public
	BackupFileSearcher$SearchDirBean(BackupFile bf)
	{
		this(bf, "");
	}


	/**
	 * The name is read from bf once here, so a later setBackupFile leaves getName unchanged. bf
	 * must be non-null.
	 */
	public
	BackupFileSearcher$SearchDirBean(BackupFile bf, String linkPath)
	{
		this.backupFile = bf;
		this.name = bf.getName();
		this.logicallyDeleted = isBFDeleted();
		this.linkPath = linkPath;
	}


	public
	BackupFile getBackupFile()
	{
		return backupFile;
	}


	public
	void setBackupFile(BackupFile bf)
	{
		this.backupFile = bf;
	}


	public
	String getSafeFullPath()
	{
		return UrlCodec.encodeUtf8(backupFile.getFullPath());
	}


	public
	String getFullPath()
	{
		return backupFile.getFullPath();
	}


	public
	String getMAPIFullPath()
	{
		return BackupFileSearcher.getMapiName(backupFile);
	}


	public
	String getName()
	{
		return this.name;
	}


	public
	boolean isSelected()
	{
		return selected;
	}


	public
	void setSelected(boolean b)
	{
		this.selected = b;
	}


	public
	String getBackupByJob()
	{
		return backupFile.getBackupJob();
	}


	public
	String getInBackupJob()
	{
		return backupFile.getInBackupJob();
	}


	public
	String getLinkTarget()
	{
		if (backupFile.isFileSystemObject())
		{
			return backupFile.getFileSystemObjectTargetCanonicalPath();
		}

		return "";
	}


	/**
	 * Matches getLinkTarget but URL-encodes the result. An entry that is not a link encodes "".
	 */
	public
	String getSafeLinkTarget()
	{
		String linkTarget = "";
		if (backupFile.isFileSystemObject())
		{
			linkTarget = backupFile.getFileSystemObjectTargetCanonicalPath();
		}
		return UrlCodec.encodeUtf8(linkTarget);
	}


	public
	boolean isBFDeleted()
	{
		return backupFile.isDeleted();
	}

	public
	boolean isDeleted()
	{
		return isBFDeleted() || logicallyDeleted;
	}

	public
	void setLogicallyDeleted(boolean logicallyDeleted)
	{
		this.logicallyDeleted = logicallyDeleted;
	}


	public
	void setLinkPath(String linkPath)   // For file system object
	{
		this.linkPath = linkPath;
	}

	public
	String getLinkPath()   // For file system object
	{
		return this.linkPath;
	}

	// ======================================== Binary Functions

	@Override
	public
	int write(BinaryStream bs)
		throws BdbException
	{
		// The field order must match parseBytes: boolean, name, link path, then the backup file.
		bs.writeBoolean(this.selected);
		bs.writeString(this.name);
		bs.writeString(this.linkPath);
		this.backupFile.write(bs);

		// Returns the stream's length after writing, not only this call's bytes.
		return bs.length();
	}


	@Override
	@SneakyThrows
	public
	int parseBytes(byte[] data, int offset, int length)
	{
		// idx advances past each field. For example, offset 10 with 20 bytes of header gives idx
		// 30.
		int idx = offset;
		try
		{
			StringBuffer sb = new StringBuffer(512);

			// selected
			this.selected = NumberUtil.readBoolean(data, idx++);

			// name
			idx = StringUtil.readString(data, idx, true, "UTF8", sb);
			this.name = sb.toString();

			// link path
			idx = StringUtil.readString(data, idx, true, "UTF8", sb);
			this.linkPath = sb.toString();

			// backup file
			this.backupFile = new BackupFile<>();
			// Passes the bytes left in the range. In the example above, with length 100 this is
			// 100 - (30 - 10) = 80.
			this.backupFile.parseBytes(data, idx, length - (idx - offset));

			// Rejects a header that ran past offset + length.
			if (idx > (length + offset))
			{
				throw new BdbException("[SearchDirBean.parseBytes] iIdx=" + idx
					+ " > iLength+iOffset=" + (length + offset));
			}

			return idx;
		}
		catch (UnsupportedEncodingException e)
		{
			// Rethrows as BdbException, which @SneakyThrows lets escape without a throws clause.
			throw new BdbException("[SearchDirBean.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}

	@Override
	public
	Object clone()
	{
		return copy();
	}

	@Override
	public
	Object copy()
	{
		return new BackupFileSearcher$SearchDirBean(this);
	}

	/**
	 * True for the Vm, VmTemplate and VmHiddenFolder ext types.
	 */
	public
	boolean isVMFolderToBeHidden()
	{
		if (Type.Vm.toString().equals(backupFile.getExtType()))
		{
			return true;
		}
		if (Type.VmTemplate.toString().equals(backupFile.getExtType()))
		{
			return true;
		}
		if (Type.VmHiddenFolder.toString().equals(backupFile.getExtType()))
		{
			return true;
		}
		return false;
	}

	/**
	 * True for the VmFloppyDrive and VmHardDisk ext types.
	 */
	public
	boolean isVMFolderType()
	{
		if (Type.VmFloppyDrive.toString().equals(backupFile.getExtType()))
		{
			return true;
		}
		if (Type.VmHardDisk.toString().equals(backupFile.getExtType()))
		{
			return true;
		}
		return false;
	}

}
