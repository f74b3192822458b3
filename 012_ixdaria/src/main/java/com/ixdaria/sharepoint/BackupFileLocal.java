/*
 * Holds a backup entry's local-side state on top of BackupFile: a path, a local file path, link
 * target and path, several flags, a change type, and a weight and index path used for ordering.
 * setChangeAndIndexPath sets the change type and index path, derives the weight from them and
 * takes a new sequence number from a static counter shared by every instance. compareWith then
 * orders entries by change type, then weight, then index path. writeTo appends this class's fields
 * after the superclass's, and parse reads them back in the same order. The copy constructor and
 * copyFrom copy references, so copies share the index path list and the input stream.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class BackupFileLocal extends BackupFile implements FileSource
{
	/**
	 * Second ordering key after the change type, smaller first. It is derived by
	 * setChangeAndIndexPath or set directly by setWeight, and it is neither written nor parsed.
	 */
	private int weight = 0;

	/**
	 * Holds Integer elements; compareWith casts each one to Integer. It is neither written nor
	 * parsed.
	 */
	private ArrayList indexPath = new ArrayList();

	private String path = "";

	private String localFilePath = "";

	private boolean marked = false;

	private String rootKey = "ROOT_KEY";

	private String parentKey = "ROOT_KEY";

	private boolean deleted = false;

	private boolean readOnlyFlag = false;

	private boolean selected = false;

	private String tag = "";

	private boolean checked = false;

	private String linkTarget = "";

	private String linkPath = "";

	/**
	 * Neither written by writeTo nor read by parse, so a parsed entry has no stream. Copies hold
	 * the same stream object.
	 */
	private InputStream inputStream;

	private String label = "";

	private boolean active = false;

	private boolean ready = false;

	/**
	 * Taken from SEQUENCE_COUNTER on each setChangeAndIndexPath call and serialized, but
	 * compareWith does not use it; it stays 0 until then unless parsed or copied.
	 */
	private long sequence = 0;

	private FileChangeType changeType = FileChangeType.UNKNOWN;

	/**
	 * One counter for all instances; incrementAndGet gives distinct values even across threads,
	 * starting at 1.
	 */
	private static final AtomicLong SEQUENCE_COUNTER = new AtomicLong();

	public BackupFileLocal()
	{
	}

	/*
	 * cast constructor from superclass
	 */
	public BackupFileLocal(BackupFile oFile)
	{
		// Only the superclass part is copied; this class's fields keep their defaults, such as an
		// empty path, UNKNOWN change type and "ROOT_KEY" keys.
		super(oFile);
	}

	public BackupFileLocal(String sType, String sPath2, String sPermission, String sOwner, long lDateModified, String sSymLink, boolean bSelected, String sDigest,
			long lSpace, long lFileSize, String sCompression, int iEncryption, int iVersion, String sVolumeLabel, String sVolumeDPI, String sVolumeSum,
			String sVolumeCount, String sVolumeList, String sVolumeCrc, String sVolumeName, String sShare, String sUser, String sPassword, String sPermission2,
			String sDomain, String sConn, String sBranch, String sDupCheck, String sPath, String sTag)
	{
		// Delegates with -1 for the object type, subtype and E5 size, and empty strings for the E5
		// texts and the volume type.
		this(sType, sPath2, sPermission, sOwner, lDateModified, sSymLink, bSelected, sDigest, lSpace, lFileSize, sCompression, iEncryption, iVersion, sVolumeLabel,
				sVolumeDPI, sVolumeSum, sVolumeCount, sVolumeList, sVolumeCrc, sVolumeName, sShare, sUser, sPassword, sPermission2, sDomain, sConn, sBranch, sDupCheck,
				sPath, (byte) -1, "", "", (byte) -1, sTag, -1L, "");
	}

	public BackupFileLocal(String sType, String sPath2, String sPermission, String sOwner, long lDateModified, String sSymLink, boolean bSelected, String sDigest,
			long lSpace, long lFileSize, String sCompression, int iEncryption, int iVersion, String sVolumeLabel, String sVolumeDPI, String sVolumeSum,
			String sVolumeCount, String sVolumeList, String sVolumeCrc, String sVolumeName, String sShare, String sUser, String sPassword, String sPermission2,
			String sDomain, String sConn, String sBranch, String sDupCheck, String sPath, byte bFileSystemObjectType, String sE5Created, String sE5Info, byte bSubType,
			String sTag, long lE5Size, String sVolumeType)
	{
		// Delegates with empty strings for the last seven arguments: link path, the cloud block
		// IDs and update times, label and permission control.
		this(sType, sPath2, sPermission, sOwner, lDateModified, sSymLink, bSelected, sDigest, lSpace, lFileSize, sCompression, iEncryption, iVersion, sVolumeLabel,
				sVolumeDPI, sVolumeSum, sVolumeCount, sVolumeList, sVolumeCrc, sVolumeName, sShare, sUser, sPassword, sPermission2, sDomain, sConn, sBranch, sDupCheck,
				sPath, bFileSystemObjectType, sE5Created, sE5Info, bSubType, sTag, lE5Size, sVolumeType, "", "", "", "", "", "", "");
	}

	public BackupFileLocal(String sType, String sPath2, String sPermission, String sOwner, long lDateModified, String sSymLink, boolean bSelected, String sDigest,
			long lSpace, long lFileSize, String sCompression, int iEncryption, int iVersion, String sVolumeLabel, String sVolumeDPI, String sVolumeSum,
			String sVolumeCount, String sVolumeList, String sVolumeCrc, String sVolumeName, String sShare, String sUser, String sPassword, String sPermission2,
			String sDomain, String sConn, String sBranch, String sDupCheck, String sPath, byte bFileSystemObjectType, String sE5Created, String sE5Info, byte bSubType,
			String sTag, long lE5Size, String sVolumeType, String sLinkPath, String sOneDriveBlockID, String sOneDriveFileUpdateTime, String sGoogleDriveBlockID,
			String sGoogleDriveFileUpdateTime, String sLabel, String sPermissionControl)
	{
		// Most arguments go straight to the superclass, with the current time given in two
		// positions. Only sPath, sTag, sLinkPath and sLabel are kept in this class's own fields.
		super(null, (short) 10150, sType, sPath2, sPermission, sOwner, lDateModified, sSymLink, bSelected, lSpace, lFileSize, sCompression, iEncryption, iVersion,
				sVolumeLabel, sVolumeDPI, sVolumeSum, sVolumeCount, sVolumeList, sVolumeCrc, sVolumeName, sShare, sUser, sPassword, sPermission2, sDomain, sConn, sBranch,
				System.currentTimeMillis(), System.currentTimeMillis(), -1L, false, -1L, sDupCheck, "", 0L, true, false, 0L, false, "", "", "", "", null,
				bFileSystemObjectType, sE5Created, sE5Info, bSubType, "", "-1", lE5Size, sVolumeType, sOneDriveBlockID, sOneDriveFileUpdateTime, sGoogleDriveBlockID,
				sGoogleDriveFileUpdateTime, sPermissionControl);

		this.path = sPath;
		this.tag = sTag;
		this.linkPath = sLinkPath;
		this.label = sLabel;
	}

	/**
	 * copy constructor
	 * 
	 * @param varOther of type BackupFileLocal
	 */
	public BackupFileLocal(BackupFileLocal varOther)
	{
		super(varOther);

		// The list and stream are copied by reference, so adding to the index path through either
		// object shows in both.
		this.changeType = varOther.changeType;
		this.weight = varOther.weight;
		this.indexPath = varOther.indexPath;
		this.path = varOther.path;
		this.localFilePath = varOther.localFilePath;
		this.marked = varOther.marked;
		this.rootKey = varOther.rootKey;
		this.parentKey = varOther.parentKey;
		this.deleted = varOther.deleted;
		this.readOnlyFlag = varOther.readOnlyFlag;
		this.selected = varOther.selected;
		this.tag = varOther.tag;
		this.checked = varOther.checked;
		this.linkTarget = varOther.linkTarget;
		this.linkPath = varOther.linkPath;
		this.inputStream = varOther.inputStream;
		this.label = varOther.label;
		this.active = varOther.active;
		this.ready = varOther.ready;
		this.sequence = varOther.sequence;
	}

	/**
	 * method compareTo
	 * 
	 * Compare to see in BackupFile with the same weight
	 * e.g.
	 * BackupFileLocal[Weight=1;IndexPath=ArrayList(1)]
	 * BackupFileLocal[GEN_DELTA][Weight=2;IndexPath=ArrayList(1,0)]
	 * BackupFileLocal[GEN_DELTA][Weight=2;IndexPath=ArrayList(1,1)]
	 * BackupFileLocal[GEN_DELTA][Weight=3;IndexPath=ArrayList(1,0,0)],
	 * 
	 * So, BackupFile with least weight and further sort base on the index path.
	 * 
	 * @param varObj of type BackupFile
	 * 
	 * @see java.lang.Comparable#compareTo(T)
	 */
	@Override
	public int compareTo(Object varObj)
	{
		// A non-BackupFile argument fails here with ClassCastException before compareWith runs.
		return compareWith((BackupFile) varObj);
	}

	@Override
	public int compareWith(BackupFile varObj)
	{
		if (this == varObj)
		{
			return (0);
		}

		// Entries of other BackupFile types are not ordered but rejected with an exception.
		if (!(varObj instanceof BackupFileLocal))
		{
			throw new RuntimeException("[BackupFileLocal.compareTo] other must be of BackupFileLocal");
		}

		BackupFileLocal varThat = (BackupFileLocal) varObj;
		// Order is change type ordinal first, then weight ascending, then index path; for example
		// GEN_DELTA (ordinal 0) comes before UPDATE_FILE whatever the weights.
		if (this.changeType.ordinal() < varThat.changeType.ordinal())
		{
			return (-1);
		}
		else if (this.changeType.ordinal() > varThat.changeType.ordinal())
		{
			return (1);
		}
		else if (this.weight > varThat.weight)
		{
			return (1);
		}
		else if (this.weight < varThat.weight)
		{
			return (-1);
		}
		else
		{
			// Compares index paths element by element, shorter first on a tie. [1,0] vs [1,1]
			// stops at i=1 with 0 < 1 and gives -1; [1,0,0] vs [1,0] reaches i=2 equal to the
			// other size and gives 1; equal lists give 0.
			if (this.indexPath != null && varThat.indexPath != null)
			{
				int iVal1 = 0, iVal2 = 0;
				for (int i = 0; i < this.indexPath.size(); i++)
				{
					// Every element of the other list matched and this list is longer, so this
					// sorts after its prefix.
					if (i == varThat.indexPath.size())
					{
						return (1);
					}

					// A non-Integer element throws ClassCastException.
					iVal1 = ((Integer) this.indexPath.get(i)).intValue();
					iVal2 = ((Integer) varThat.indexPath.get(i)).intValue();
					if (iVal1 < iVal2)
					{
						return (-1);
					}
					else if (iVal1 > iVal2)
					{
						return (1);
					}
				}
				if (this.indexPath.size() < varThat.indexPath.size())
				{
					return (-1);
				}
				else
				{
					return (0);
				}
			}

			return (-1);
		}
	}

	public void setChangeAndIndexPath(FileChangeType varChangeType, ArrayList varIndexPath)
	{
		this.changeType = varChangeType;
		indexPath = varIndexPath;

		// Example: two DELETE_FILE entries with index paths of size 3 and 2 get weights
		// MAX_VALUE-3 and MAX_VALUE-2, so the deeper one sorts first; two NEW_FILE entries of the
		// same sizes get 3 and 2, so the shallower one sorts first. varIndexPath must not be null,
		// since size() is called on it.
		if (FileChangeType.DELETE_LINK_FILE.equals(varChangeType) || FileChangeType.DELETE_LINK_DIRECTORY.equals(varChangeType)
				|| FileChangeType.DELETE_FILE.equals(varChangeType) || FileChangeType.DELETE_DIRECTORY.equals(varChangeType))
		{
			weight = Integer.MAX_VALUE - varIndexPath.size(); // Minus the size to ensure sub-item of backup directory will process first.
		}
		else
		{
			weight = varIndexPath.size(); // The normal case, better to check weight next
		}

		// Each call takes a new number, even when the same entry is set again.
		sequence = SEQUENCE_COUNTER.incrementAndGet();
	}

	public void setLocalFilePath(String varValue)
	{
		localFilePath = varValue;
	}

	public String getLocalFilePath()
	{
		return localFilePath;
	}

	public File getLocalFile()
	{
		// A null or empty local path yields no File rather than one for an empty name.
		if (localFilePath == null || "".equals(localFilePath))
		{
			return null;
		}
		else
		{
			return new File(localFilePath);
		}
	}

	/**
	 * method writeTo
	 * 
	 * @param varWriter of type ByteWriter
	 * @return int
	 * @throws BlockDbException
	 */
	@Override
	public int writeTo(DataWriter varWriter) throws BlockDbException
	{
		// The write order here must match the read order in parse exactly. weight, indexPath and
		// inputStream are left out. The return value is whatever the writer reports as its length
		// after these writes.
		super.writeTo(varWriter);
		varWriter.write(path);
		varWriter.write(localFilePath);
		varWriter.write(marked);
		varWriter.write(rootKey);
		varWriter.write(parentKey);
		varWriter.write(deleted);
		// Stored as one byte and decoded through FileChangeType.VALUES, so reordering the enum
		// constants changes what stored bytes mean.
		varWriter.write((byte) changeType.ordinal());
		varWriter.write(readOnlyFlag);
		varWriter.write(selected);
		varWriter.write(tag);
		varWriter.write(checked);
		varWriter.write(linkTarget);
		varWriter.write(linkPath);
		varWriter.write(label);
		varWriter.write(active);
		varWriter.write(ready);
		varWriter.write(sequence);

		return (varWriter.getLength());
	}

	/**
	 * method parse
	 * 
	 * @param bBuffer of type byte[]
	 * @param iOffset of type int
	 * @param iLength of type int
	 * @return int
	 */
	@Override
	public int parse(byte[] bBuffer, int iOffset, int iLength)
	{
		// A single buffer is passed to every readString call; each string is taken out with
		// toString right after it is read.
		StringBuffer sBuffer = new StringBuffer(1024);
		int iIdx = iOffset;
		try
		{
			// super.parse returns the index just past the superclass part, where this class's
			// fields begin.
			iIdx = super.parse(bBuffer, iIdx, iLength);
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			path = sBuffer.toString();
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			localFilePath = sBuffer.toString();
			// Each boolean takes one byte, so the post-increment moves past it.
			marked = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			rootKey = sBuffer.toString();
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			parentKey = sBuffer.toString();
			deleted = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			// The byte is used as an index into VALUES; a negative value or one beyond the last
			// constant throws, and the catch below wraps that.
			changeType = FileChangeType.VALUES[bBuffer[iIdx++]];
			readOnlyFlag = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			selected = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			tag = sBuffer.toString();
			checked = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			linkTarget = sBuffer.toString();
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			linkPath = sBuffer.toString();
			iIdx = StringUtil.readString(bBuffer, iIdx, true, "UTF8", sBuffer);
			label = sBuffer.toString();
			active = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			ready = ByteArrayUtil.readBoolean(bBuffer, iIdx++);
			// readLong does not move the index, so the 8 bytes of the long are skipped by hand.
			sequence = ByteArrayUtil.readLong(bBuffer, iIdx, true);
			iIdx += 8;
			// Checked once after all reads. With offset 10 and length 100, reading past index 110
			// is an error.
			if (iIdx > iLength + iOffset)
			{
				throw new BlockDbException("[BackupFileLocal.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
			}
		}
		catch (Exception varExp)
		{
			// Every failure, including the bound error just above, becomes a BlockDbException that
			// keeps the original as its cause.
			BlockDbException varIOExp = new BlockDbException("[BackupFileLocal.parse] Error='" + varExp.getMessage() + "'");
			varIOExp.initCause(varExp);
			// sneakyThrow always throws, so this line never returns; it lets a checked
			// BlockDbException leave a method that does not declare it.
			throw sneakyThrow(varIOExp);
		}
		return (iIdx);
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable varThrown) throws T
	{
		// The cast to T is unchecked and erased at runtime, so the original exception is thrown as
		// it is, without wrapping.
		throw (T) varThrown;
	}

	/**
	 * method copy
	 * 
	 * @return BackupFileLocal
	 */
	public BackupFileLocal copy()
	{
		return duplicate();
	}

	/**
	 * Goes through the copy constructor, so the index path list and the input stream are shared
	 * with the result.
	 */
	public BackupFileLocal duplicate()
	{
		return (new BackupFileLocal(this));
	}

	/**
	 * method getFile
	 * 
	 * @return File
	 */
	@Override
	public File getFile()
	{
		// Built from this class's path field, not from the superclass; the default empty path
		// gives File("").
		return (new File(getPath()));
	}

	public String getPath()
	{
		return (path);
	}

	/**
	 * method setFile
	 * 
	 * @param varFile of type File
	 */
	@Override
	public void setFile(File varFile)
	{
		// Stores the absolute path, so a relative File is resolved against the working directory
		// at call time.
		setPath(varFile.getAbsolutePath());
	}

	public void setPath(String varPath)
	{
		path = varPath;
	}

	/**
	 * method markDeleted
	 * 
	 */
	public void markDeleted()
	{
		// Only sets the flag; the change type and weight stay as they are.
		deleted = true;
	}

	/**
	 * method toString
	 * 
	 * @return String
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Uses the superclass's full path, not this class's path field.
		return ("[BackupFileLocal] " + getFullPath() + " Type=" + getType() + " FileSystemObjectType=" + getFileSystemObjectType());
	}

	public void setMarked(boolean varMarked)
	{
		marked = varMarked;
	}

	/**
	 * method getChangeType
	 * 
	 * @return FileChangeType
	 */
	public FileChangeType getChangeType()
	{
		return changeType;
	}

	/**
	 * method setChangeType
	 * 
	 * @param varChangeType of type FileChangeType
	 */
	public void setChangeType(FileChangeType varChangeType)
	{
		// Unlike setChangeAndIndexPath, this does not recompute the weight or take a new sequence
		// number.
		changeType = varChangeType;
	}

	/**
	 * method setWeight
	 * 
	 * @param iWeight of type int
	 */
	public void setWeight(int iWeight)
	{
		// Replaces the weight derived in setChangeAndIndexPath and so changes how compareWith
		// orders this entry.
		weight = iWeight;
	}

	/**
	 * method getIndexPath
	 * 
	 * @return ArrayList
	 */
	public ArrayList getIndexPath()
	{
		return indexPath;
	}

	/**
	 * method setIndexPath
	 * 
	 * @param varIndexPath of type ArrayList
	 */
	public void setIndexPath(ArrayList varIndexPath)
	{
		indexPath = varIndexPath;
	}

	/**
	 * method copyFrom
	 * 
	 * @param varOther of type BackupFileLocal
	 */
	public void copyFrom(BackupFileLocal varOther)
	{
		// Copies the same fields as the copy constructor, sharing the list and stream references
		// in the same way.
		super.copyFrom(varOther);

		changeType = varOther.changeType;
		weight = varOther.weight;
		indexPath = varOther.indexPath;
		path = varOther.path;
		localFilePath = varOther.localFilePath;
		marked = varOther.marked;
		rootKey = varOther.rootKey;
		parentKey = varOther.parentKey;
		deleted = varOther.deleted;
		readOnlyFlag = varOther.readOnlyFlag;
		selected = varOther.selected;
		tag = varOther.tag;
		checked = varOther.checked;
		linkTarget = varOther.linkTarget;
		linkPath = varOther.linkPath;
		inputStream = varOther.inputStream;
		label = varOther.label;
		active = varOther.active;
		ready = varOther.ready;
		sequence = varOther.sequence;
	}

	/**
	 * method isDirectoryByte
	 * 
	 * @param bValue of type byte
	 * @return boolean
	 */
	public static boolean isDirectoryByte(byte bValue)
	{
		return 19 == bValue;
	}

	/**
	 * method isSelected
	 * 
	 * @return boolean
	 */
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * method setSelected
	 * 
	 * @param varSelected of type boolean
	 */
	public void setSelected(boolean varSelected)
	{
		selected = varSelected;
	}

	/**
	 * method getTag
	 * 
	 * @return String
	 */
	public String getTag()
	{
		return tag;
	}

	/**
	 * @return String
	 */
	public String getTypeCode()
	{
		// Checks run in order and the first match wins, so a link directory that also reports
		// isDir still gets "LD"; anything matching no check gets "F".
		if (isLinkDirectory())
		{
			return "LD";
		}
		else if (isLinkFile())
		{
			return "LF";
		}
		else if (isDir())
		{
			return "D";
		}
		else if (isContentEntry())
		{
			return "C";
		}
		else if (isDirectoryContentEntry())
		{
			return "DC";
		}
		else
		{
			return "F";
		}
	}

	/**
	 * method getLinkTarget
	 * 
	 * @return String
	 */
	public String getLinkTarget()
	{
		return linkTarget;
	}

	/**
	 * method setLinkTarget
	 * 
	 * @param varLinkTarget of type String
	 */
	public void setLinkTarget(String varLinkTarget)
	{
		linkTarget = varLinkTarget;
	}

	/**
	 * method getLinkPath
	 * 
	 * @return String
	 */
	public String getLinkPath()
	{
		return linkPath;
	}

	/**
	 * method setLinkPath
	 * 
	 * @param varLinkPath of type String
	 */
	public void setLinkPath(String varLinkPath)
	{
		linkPath = varLinkPath;
	}

	/**
	 * method getInputStream
	 * 
	 * @return InputStream
	 */
	public InputStream getInputStream()
	{
		return inputStream;
	}

	/**
	 * method setInputStream
	 * 
	 * @param varInputStream of type InputStream
	 */
	public void setInputStream(InputStream varInputStream)
	{
		inputStream = varInputStream;
	}

	/**
	 * @param varLabel
	 */
	public void setLabel(String varLabel)
	{
		label = varLabel;
	}

	/**
	 * @return String
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * @return boolean
	 */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * @param varReady of type boolean
	 */
	public void setActive(boolean varReady)
	{
		// Sets active, not ready, despite the parameter name.
		active = varReady;
	}

	/**
	 * @return boolean
	 */
	public boolean isReady()
	{
		return ready;
	}

	/**
	 * @param varReady of type boolean
	 */
	public void setReady(boolean varReady)
	{
		ready = varReady;
	}

	@Override
	public long getSequence()
	{
		return sequence;
	}

	/**
	 * cloneEntry, copyEntry, cloneObject and clone all end in the copy constructor; clone does not
	 * call Object.clone, so it does not depend on Cloneable.
	 */
	@Override
	public BackupFile cloneEntry()
	{
		return duplicate();
	}

	@Override
	public BackupFile copyEntry()
	{
		return copy();
	}

	/**
	 * @return Object
	 */
	@Override
	public Object cloneObject()
	{
		return duplicate();
	}

	@Override
	public Object clone()
	{
		return copy();
	}
}
